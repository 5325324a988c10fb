/*
 * Packs one deferred callback into a Runnable. Each constructor records a fixed task id and two
 * operands, and run() casts target and value back to the types that id implies, then performs that
 * single action. The actions include delivering sign-in results, forwarding ad listener and media
 * events, assembling a native ad's overlay and media views, reporting consent failures, and
 * measurement service work. The fields are final and set only by the constructors, so an instance
 * always takes the same branch. Several branches lock on the objects passed in (the zzr d object,
 * the AtomicReference, the zzkd connection) and wake threads waiting on them.
 */
package app.tasks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.zza;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzake;
import com.google.android.gms.internal.ads.zzakh;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzami;
import com.google.android.gms.internal.ads.zzamj;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzaoc;
import com.google.android.gms.internal.ads.zzavp;
import com.google.android.gms.internal.ads.zzbcr;
import com.google.android.gms.internal.ads.zzbel;
import com.google.android.gms.internal.ads.zzbhj;
import com.google.android.gms.internal.ads.zzbij;
import com.google.android.gms.internal.ads.zzbjb;
import com.google.android.gms.internal.ads.zzbld;
import com.google.android.gms.internal.ads.zzble;
import com.google.android.gms.internal.ads.zzblk;
import com.google.android.gms.internal.ads.zzblt;
import com.google.android.gms.internal.ads.zzbrh;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzcgg;
import com.google.android.gms.internal.ads.zzcgl;
import com.google.android.gms.internal.ads.zzcht;
import com.google.android.gms.internal.ads.zzcje;
import com.google.android.gms.internal.ads.zzcmf;
import com.google.android.gms.internal.ads.zzcnb;
import com.google.android.gms.internal.ads.zzdmx;
import com.google.android.gms.internal.ads.zzdnb;
import com.google.android.gms.internal.ads.zzdnw;
import com.google.android.gms.internal.ads.zzdxa;
import com.google.android.gms.internal.ads.zzeet;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzexc;
import com.google.android.gms.internal.ads.zzfcx;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfet;
import com.google.android.gms.internal.ads.zzhc;
import com.google.android.gms.internal.ads.zzhq;
import com.google.android.gms.internal.ads.zzxd;
import com.google.android.gms.internal.ads.zzxe;
import com.google.android.gms.internal.ads.zzyt;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzch;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzen;
import com.google.android.gms.measurement.internal.zzeq;
import com.google.android.gms.measurement.internal.zzip;
import com.google.android.gms.measurement.internal.zzkd;
import com.google.android.gms.measurement.internal.zzke;
import com.google.android.gms.measurement.internal.zzll;
import com.google.android.gms.measurement.internal.zzq;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.signin.zae;
import com.google.android.ump.ConsentInformation;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import adrender.ViewGroupTask;
import adsupport.UnusedMarker;
import adsupport.ViewCallback;
import measurement.DelayedTask;
import measurement.MeasurementComponent;

/**
 * No state changes after construction, so the same instance can run more than once; branch 24
 * hands this very instance to zzp.
 */
public final class MultiTaskRunnable implements Runnable {
    // Each constructor fixes the task id that selects the branch taken in run().
    public final int taskId;
    /**
     * Which of target and value is the receiver differs by id. For example, id 2 stores the
     * listener in target and the event in value, while id 8 stores the HTML string in target and
     * the holder in value.
     */
    public final Object target;
    /**
     * Second operand, read only through the cast chosen by taskId.
     */
    public final Object value;

    /**
     * Id 0: run() computes zzr.zzU(context) and stores it in the zzr's e field while holding its d
     * lock.
     */
    public MultiTaskRunnable(zzr adUtil, Context context) {
        this.taskId = 0;
        this.target = adUtil;
        this.value = context;
    }

    @Override
    public final void run() {
        // Id 0 is handled in the final else. Every other id from 1 to 28 is matched by the chain
        // below, and any other id (29 from the callback constructor) falls to the last inner else.
        int i = this.taskId;
        if (i != 0) {
            if (i == 1) {
                zact coordinator = (zact) this.target;
                zak response = (zak) this.value;
                Api.AbstractClientBuilder<? extends zae, SignInOptions> builder = zact.h;
                // The outer result is checked first, and the account response is inspected only
                // when that succeeds. disconnect() on f runs on all three paths: outer failure,
                // account failure and full success.
                ConnectionResult result = response.zaa();
                if (result.isSuccess()) {
                    // checkNotNull throws NullPointerException when zab() returns null, so a
                    // successful outer result must carry an account response.
                    zav accountResponse = Preconditions.checkNotNull(response.zab());
                    result = accountResponse.zaa();
                    if (!result.isSuccess()) {
                        String message = String.valueOf(result);
                        // Log.wtf with a fresh Exception records the stack of this delivery. The
                        // early return still calls zae and disconnects f first, matching the end
                        // of the branch.
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(message), new Exception());
                        coordinator.g.zae(result);
                        coordinator.f.disconnect();
                        return;
                    }
                    // Only a full success passes the account response's zab() and d to zaf; both
                    // failure cases go to zae instead.
                    coordinator.g.zaf(accountResponse.zab(), coordinator.d);
                } else {
                    coordinator.g.zae(result);
                }
                coordinator.f.disconnect();
            } else if (i == 2) {
                zzakh event = (zzakh) this.value;
                ((zzake) this.target).zza(event.zzc());
            } else if (i == 3) {
                zzami listener = (zzami) this.value;
                zzyt counters = (zzyt) this.target;
                // The null check runs before counters.zza(), so a null listener stops the branch
                // before zza has any effect.
                Objects.requireNonNull(listener);
                counters.zza();
                zzamj delegate = listener.b;
                int ignored = zzakz.zza;
                delegate.zzz(counters);
            } else if (i == 4) {
                ((zzaoc) this.target).b.zzh((zzang) this.value);
            } else if (i == 5) {
                ((com.google.android.gms.internal.ads.w_2) this.target).e.zzi((IOException) this.value);
            } else if (i == 6) {
                ((zzavp) this.target).b.zzo((Surface) this.value);
            } else if (i == 7) {
                // onInitializationComplete receives the status's h field, not the status object
                // itself.
                zzbhj status = (zzbhj) this.value;
                ((OnInitializationCompleteListener) this.target).onInitializationComplete(status.h);
            } else if (i == 8) {
                zzbsk webViewHolder = (zzbsk) this.value;
                // target holds the markup and value holds the holder; swapping them at
                // construction would fail the String cast here.
                webViewHolder.a.loadData((String) this.target, "text/html", "UTF-8");
            } else if (i == 9) {
                ((zzcgl) this.value).zza((String) this.target);
            } else if (i == 10) {
                zzcje adapter = (zzcje) this.value;
                // The error is reported only when the adapter's d listener is set at run time;
                // with no listener the message is dropped.
                zzcht listener = adapter.d;
                if (listener != null) {
                    listener.zzf("ExoPlayerAdapter error", (String) this.target);
                }
            } else if (i == 11) {
                ((zzcnb) this.value).a.zze("pubVideoCmd", (Map) this.target);
            } else if (i == 12) {
                // Native ad view assembly in three steps: find an optional asset container for the
                // overlay, place the overlay view, then choose a media container and fill it with
                // either a callback-driven view or the main image.
                zzdnb renderer = (zzdnb) this.value;
                zzdnw adView = (zzdnw) this.target;
                // viewGroup stays null unless renderer.c reports zze() or zzc(). It then takes the
                // first of the ids 1098 and 3011 whose view is a ViewGroup, so 1098 wins when both
                // are.
                ViewGroup viewGroup = null;
                if (renderer.c.zze() || renderer.c.zzc()) {
                    String[] assetIds = new String[]{"1098", "3011"};
                    for (int index = 0; index < assetIds.length; index++) {
                        View candidate = adView.zzm(assetIds[index]);
                        if (candidate instanceof ViewGroup) {
                            viewGroup = (ViewGroup) candidate;
                            break;
                        }
                    }
                }
                Context context = adView.zzbR().getContext();
                // -2 is WRAP_CONTENT for both width and height.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                View overlayView;
                // Overlay source priority: a ready view from d.zzy(), else a zzble built from a
                // zzbld source, else no overlay. The params go through zzdnb.a only when no asset
                // container was found; otherwise the ready view keeps its own params and the zzble
                // gets the unadjusted WRAP_CONTENT params.
                if (renderer.d.zzy() != null) {
                    overlayView = renderer.d.zzy();
                    zzblk imageConfig = renderer.i;
                    if (!(imageConfig == null || viewGroup != null)) {
                        zzdnb.a(layoutParams, imageConfig.zze);
                        overlayView.setLayoutParams(layoutParams);
                    }
                } else if (renderer.d.zzx() instanceof zzbld) {
                    zzbld iconSource = (zzbld) renderer.d.zzx();
                    if (viewGroup == null) {
                        zzdnb.a(layoutParams, iconSource.zzi());
                    }
                    overlayView = new zzble(context, iconSource, layoutParams);
                    overlayView.setContentDescription(zzbel.zzc().zzb(zzbjb.zzci));
                } else {
                    overlayView = null;
                }
                if (overlayView != null) {
                    // Android rejects adding a view that still has a parent, so the overlay is
                    // detached from any earlier parent before it is added again.
                    if (overlayView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                    }
                    // With an asset container, its children are cleared so the overlay is its only
                    // child. Otherwise the overlay is wrapped in a full-size zza layout added to
                    // zzbN(); if zzbN() returns null, the wrapper is built but never attached.
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        viewGroup.addView(overlayView);
                    } else {
                        RelativeLayout wrapper = new zza(adView.zzbR().getContext());
                        wrapper.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                        wrapper.addView(overlayView);
                        FrameLayout container = adView.zzbN();
                        if (container != null) {
                            container.addView(wrapper);
                        }
                    }
                    adView.zzi(adView.zzn(), overlayView, true);
                }
                // The media container is the first key in zzdmx.zza, in that collection's
                // iteration order, whose view is a ViewGroup; it is null if none match.
                ViewGroup mediaGroup = null;
                Iterator it = zzdmx.zza.iterator();
                while (it.hasNext()) {
                    View candidate = adView.zzm((String) it.next());
                    if (candidate instanceof ViewGroup) {
                        mediaGroup = (ViewGroup) candidate;
                        break;
                    }
                }
                // ViewGroupTask is handed to h.execute even when mediaGroup is null, so it then
                // receives null.
                renderer.h.execute(new ViewGroupTask(renderer, mediaGroup));
                if (mediaGroup != null) {
                    // Three outcomes. If b(group, true) is true, a zzR callback is attached when
                    // zzR exists (nothing happens if it is null). If the zzgE value read through
                    // zzbel.zzc().zzb is true and b(group, false) is true, a zzS callback is
                    // attached when zzS exists. In every other case the group is cleared and the
                    // main image is shown.
                    if (renderer.b(mediaGroup, true)) {
                        if (renderer.d.zzR() != null) {
                            renderer.d.zzR().zzap(new ViewCallback(adView, mediaGroup));
                        }
                    } else if (!zzbel.zzc().zzb(zzbjb.zzgE).booleanValue() || !renderer.b(mediaGroup, false)) {
                        // The group is emptied before the context check, so it stays empty when no
                        // context, image or drawable is available.
                        mediaGroup.removeAllViews();
                        View rootView = adView.zzbR();
                        Context viewContext = null;
                        if (rootView != null) {
                            viewContext = rootView.getContext();
                        }
                        if (viewContext != null) {
                            zzblt image = renderer.j.zza();
                            if (image != null) {
                                try {
                                    IObjectWrapper imageWrapper = image.zzg();
                                    if (imageWrapper != null) {
                                        Drawable drawable = (Drawable) ObjectWrapper.unwrap(imageWrapper);
                                        if (drawable != null) {
                                            ImageView imageView = new ImageView(viewContext);
                                            imageView.setImageDrawable(drawable);
                                            IObjectWrapper scaleTypeWrapper = adView.zzo();
                                            // The scale type from adView.zzo() is used only when
                                            // that wrapper is non-null and the zzex value is true;
                                            // both other cases fall back to CENTER_INSIDE.
                                            if (scaleTypeWrapper != null) {
                                                if (zzbel.zzc().zzb(zzbjb.zzex).booleanValue()) {
                                                    imageView.setScaleType((ImageView.ScaleType) ObjectWrapper.unwrap(scaleTypeWrapper));
                                                } else {
                                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                                }
                                            } else {
                                                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                            }
                                            // -1 is MATCH_PARENT, so the image fills the media
                                            // container.
                                            imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                            mediaGroup.addView(imageView);
                                        }
                                    }
                                } catch (RemoteException e) {
                                    // A RemoteException from zzg is logged here and leaves the
                                    // media group empty.
                                    zzcgg.zzi("Could not get main image drawable");
                                }
                            }
                        }
                    } else if (renderer.d.zzS() != null) {
                        renderer.d.zzS().zzap(new ViewCallback(adView, mediaGroup));
                    }
                }
            } else if (i == 13) {
                zzdxa source = (zzdxa) this.value;
                try {
                    ((zzbrh) this.target).zzb(source.zzd());
                } catch (RemoteException e) {
                    // A RemoteException from zzb is logged with an empty message, and the branch
                    // ends with nothing retried.
                    zzcgg.zzg("", e);
                }
            } else if (i == 14) {
                zzeet owner = (zzeet) this.value;
                zzcmf webView = (zzcmf) this.target;
                // requireNonNull on owner throws before webView.zzL() runs, so a null owner leaves
                // the web view untouched.
                Objects.requireNonNull(owner);
                webView.zzL();
                zzcnb client = webView.zzh();
                zzbij listener = owner.d.zza;
                // The listener is attached only when both it and the web view's zzh() client
                // exist.
                if (listener != null && client != null) {
                    client.zzc(listener);
                }
            } else if (i == 15) {
                // Ids 15 and 16 take the same callback type but cast its d field to different
                // types (zzeug versus zzexc) and call zzbV on different fields (c versus e). The
                // constructor used decides which cast applies.
                zzeug loader = (zzeug) ((com.google.android.gms.internal.ads.u_2) this.value).d;
                loader.c.zzbV((zzbcr) this.target);
            } else if (i == 16) {
                zzexc loader = (zzexc) ((com.google.android.gms.internal.ads.u_2) this.value).d;
                loader.e.zzbV((zzbcr) this.target);
            } else if (i == 17) {
                ((zzfdi) this.value).f.c.zzb((zzfcx) this.target);
            } else if (i == 18) {
                ((zzfet) this.value).b.zza((String) this.target);
            } else if (i == 19) {
                try {
                    ((zzhc) this.target).b.put((zzhq) this.value);
                } catch (InterruptedException e) {
                    // If put is interrupted, the thread's interrupt flag is restored so code
                    // further up can see it, and the item is not queued.
                    Thread.currentThread().interrupt();
                }
            } else if (i == 20) {
                zzxd player = (zzxd) this.value;
                zzyt counters = (zzyt) this.target;
                // Ids 20 and 21 both reach the player's b listener: 20 passes the counters to zzC,
                // and 21 passes the error to zzL.
                zzxe listener = player.b;
                int ignored = zzakz.zza;
                listener.zzC(counters);
            } else if (i == 21) {
                zzxd player = (zzxd) this.value;
                Exception error = (Exception) this.target;
                zzxe listener = player.b;
                int ignored = zzakz.zza;
                listener.zzL(error);
            } else if (i == 22) {
                // The holder and string are passed straight to the static zzch.zza; this branch
                // reads no other state.
                zzch.zza((zzbe) this.value, (String) this.target);
            } else if (i == 23) {
                ((ConsentInformation.OnConsentInfoUpdateFailureListener) this.value)
                        .onConsentInfoUpdateFailure(((zzk) this.target).zza());
            } else if (i == 24) {
                MeasurementComponent component = (MeasurementComponent) this.value;
                // zzaw() on the component runs first in both paths. When zzab.zza() is true, this
                // same runnable is handed to zzp on zzaz() instead of the task running now.
                component.zzaw();
                if (zzab.zza()) {
                    component.zzaz().zzp(this);
                } else {
                    DelayedTask task = (DelayedTask) this.target;
                    // pending is read before scheduledTime is cleared, and the clear happens
                    // before execute(). For example, scheduledTime 1500 gives pending true, resets
                    // to 0 and executes; a later run with nothing rescheduled sees 0 and does
                    // nothing.
                    boolean pending = task.scheduledTime != 0L;
                    task.scheduledTime = 0L;
                    if (pending) {
                        task.execute();
                    }
                }
            } else if (i == 25) {
                com.google.android.gms.measurement.internal.zzhc service =
                        (com.google.android.gms.measurement.internal.zzhc) this.target;
                // service.a.a() runs before either path. Both paths look up the app info through t
                // using the non-null zza and skip the call when t returns null. They differ only
                // in the call: i when zzc.zza() is null, l otherwise.
                service.a.a();
                zzac property = (zzac) this.value;
                if (property.zzc.zza() == null) {
                    zzll manager = service.a;
                    Objects.requireNonNull(manager);
                    zzq appInfo = manager.t(Preconditions.checkNotNull(property.zza));
                    if (appInfo != null) {
                        manager.i(property, appInfo);
                    }
                } else {
                    zzll manager = service.a;
                    Objects.requireNonNull(manager);
                    zzq appInfo = manager.t(Preconditions.checkNotNull(property.zza));
                    if (appInfo != null) {
                        manager.l(property, appInfo);
                    }
                }
            } else if (i == 26) {
                AtomicReference reference = (AtomicReference) this.value;
                // The value is set while holding the reference's monitor, and notify() sits in
                // finally, so a thread waiting on the same reference is woken even if computing
                // the value throws. notify wakes only one waiter.
                synchronized (reference) {
                    try {
                        zzip state = (zzip) this.target;
                        reference.set(state.zzs.zzf().zze(state.zzs.zzh().zzl(), zzen.zzM));
                    } finally {
                        reference.notify();
                    }
                }
            } else if (i == 27) {
                zzke serviceClient = (zzke) this.target;
                zzeq service = serviceClient.c;
                // With no service object in c, the launch data is logged as discarded and nothing
                // is sent.
                if (service == null) {
                    serviceClient.zzs.zzay().zzd().zza("Discarding data. Failed to send app launch");
                } else {
                    zzq appInfo = (zzq) this.value;
                    try {
                        // Order matters: the app info goes to zzj first, then zzm on zzi(), then
                        // a(service, null, appInfo), then f(). A RemoteException at any step is
                        // logged and skips the remaining steps.
                        Preconditions.checkNotNull(appInfo);
                        service.zzj(appInfo);
                        serviceClient.zzs.zzi().zzm();
                        serviceClient.a(service, null, appInfo);
                        serviceClient.f();
                    } catch (RemoteException e) {
                        serviceClient.zzs.zzay().zzd().zzb("Failed to send app launch to the service", e);
                    }
                }
            } else if (i == 28) {
                zzkd connection = (zzkd) this.target;
                // Runs under the connection's lock. a is cleared on every run, but zzJ is called
                // with the service only when c.zzL() is false.
                synchronized (connection) {
                    connection.a = false;
                    if (!connection.c.zzL()) {
                        connection.c.zzs.zzay().zzj().zza("Connected to service");
                        connection.c.zzJ((zzeq) this.value);
                    }
                }
            } else {
                ((AppMeasurementDynamiteService) this.target).a.zzq().zzV((MeasurementCallback) this.value);
            }
        } else {
            // e is written and notifyAll is called while holding d, so threads waiting on d wake
            // only after e is set. All waiters are woken, unlike the single notify in id 26.
            synchronized (((zzr) this.target).d) {
                ((zzr) this.target).e = zzr.zzU((Context) this.value);
                ((zzr) this.target).d.notifyAll();
            }
        }
    }

    /**
     * Id 1: pairs the coordinator with the response whose two results run() checks.
     */
    public MultiTaskRunnable(zact coordinator, zak response) {
        this.taskId = 1;
        this.target = coordinator;
        this.value = response;
    }

    /**
     * Id 2: value holds the event, and target holds the listener that receives the event's zzc().
     */
    public MultiTaskRunnable(zzakh event, zzake listener) {
        this.taskId = 2;
        this.value = event;
        this.target = listener;
    }

    /**
     * Id 3: the listener goes in value and the counters in target, matching the casts in run().
     */
    public MultiTaskRunnable(zzami listener, zzyt counters) {
        this.taskId = 3;
        this.value = listener;
        this.target = counters;
    }

    /**
     * Id 4: run() passes the format to zzh on the handler's b.
     */
    public MultiTaskRunnable(zzaoc handler, zzang format) {
        this.taskId = 4;
        this.target = handler;
        this.value = format;
    }

    /**
     * Id 15: run() reads the callback's d as a zzeug.
     */
    public MultiTaskRunnable(com.google.android.gms.internal.ads.u_2 callback, zzbcr error) {
        this.taskId = 15;
        this.value = callback;
        this.target = error;
    }

    /**
     * Id 16: same first two parameters as id 15. The marker is not stored; its presence in the
     * parameter list alone selects this constructor and the zzexc cast.
     */
    public MultiTaskRunnable(com.google.android.gms.internal.ads.u_2 callback, zzbcr error, UnusedMarker marker) {
        this.taskId = 16;
        this.value = callback;
        this.target = error;
    }

    /**
     * Id 5: the exception is delivered to zzi on the source's e.
     */
    public MultiTaskRunnable(com.google.android.gms.internal.ads.w_2 source, IOException exception) {
        this.taskId = 5;
        this.target = source;
        this.value = exception;
    }

    /**
     * Id 6: the surface is passed to zzo on the handler's b.
     */
    public MultiTaskRunnable(zzavp handler, Surface surface) {
        this.taskId = 6;
        this.target = handler;
        this.value = surface;
    }

    /**
     * Id 7: the status goes in value and the listener in target.
     */
    public MultiTaskRunnable(zzbhj status, OnInitializationCompleteListener listener) {
        this.taskId = 7;
        this.value = status;
        this.target = listener;
    }

    /**
     * Id 8: value holds the holder and target holds the HTML string.
     */
    public MultiTaskRunnable(zzbsk webViewHolder, String html) {
        this.taskId = 8;
        this.value = webViewHolder;
        this.target = html;
    }

    /**
     * Id 9: the receiver gets the text through zza.
     */
    public MultiTaskRunnable(zzcgl receiver, String text) {
        this.taskId = 9;
        this.value = receiver;
        this.target = text;
    }

    /**
     * Id 10: whether the message is reported depends on the adapter's listener at run time, not at
     * construction.
     */
    public MultiTaskRunnable(zzcje adapter, String message) {
        this.taskId = 10;
        this.value = adapter;
        this.target = message;
    }

    /**
     * Id 11: the map is passed to zze under the name pubVideoCmd.
     */
    public MultiTaskRunnable(zzcnb client, Map params) {
        this.taskId = 11;
        this.value = client;
        this.target = params;
    }

    /**
     * Id 12: the renderer's state is read when run() executes, not when this runnable is built.
     */
    public MultiTaskRunnable(zzdnb renderer, zzdnw adView) {
        this.taskId = 12;
        this.value = renderer;
        this.target = adView;
    }

    /**
     * Id 13: run() passes the source's zzd() to the callback.
     */
    public MultiTaskRunnable(zzdxa source, zzbrh callback) {
        this.taskId = 13;
        this.value = source;
        this.target = callback;
    }

    /**
     * Id 14: the owner goes in value and the web view in target.
     */
    public MultiTaskRunnable(zzeet owner, zzcmf webView) {
        this.taskId = 14;
        this.value = owner;
        this.target = webView;
    }

    /**
     * Id 17: the request goes to zzb on the owner's f.c.
     */
    public MultiTaskRunnable(zzfdi owner, zzfcx request) {
        this.taskId = 17;
        this.value = owner;
        this.target = request;
    }

    /**
     * Id 18: the text goes to zza on the owner's b.
     */
    public MultiTaskRunnable(zzfet owner, String text) {
        this.taskId = 18;
        this.value = owner;
        this.target = text;
    }

    /**
     * Id 19: the item is added with put on the holder's b; put can throw InterruptedException,
     * which run() handles.
     */
    public MultiTaskRunnable(zzhc queueHolder, zzhq item) {
        this.taskId = 19;
        this.target = queueHolder;
        this.value = item;
    }

    /**
     * Ids 20 and 21 share the player parameter; the second parameter's type (zzyt or Exception)
     * selects the id.
     */
    public MultiTaskRunnable(zzxd player, zzyt counters) {
        this.taskId = 20;
        this.value = player;
        this.target = counters;
    }

    public MultiTaskRunnable(zzxd player, Exception error) {
        this.taskId = 21;
        this.value = player;
        this.target = error;
    }

    /**
     * Id 22: value holds the holder and target holds the text for zzch.zza.
     */
    public MultiTaskRunnable(zzbe holder, String text) {
        this.taskId = 22;
        this.value = holder;
        this.target = text;
    }

    /**
     * Id 29: no branch tests 29 explicitly. run() reaches it through the final else, which passes
     * the callback to zzV.
     */
    public MultiTaskRunnable(AppMeasurementDynamiteService service, MeasurementCallback callback) {
        this.taskId = 29;
        this.target = service;
        this.value = callback;
    }

    /**
     * Id 25: run() chooses between i and l on the service's a based on the property's zzc.
     */
    public MultiTaskRunnable(com.google.android.gms.measurement.internal.zzhc service, zzac property) {
        this.taskId = 25;
        this.target = service;
        this.value = property;
    }

    /**
     * Id 26: the reference serves both as the lock and as the holder of the result.
     */
    public MultiTaskRunnable(zzip state, AtomicReference reference) {
        this.taskId = 26;
        this.target = state;
        this.value = reference;
    }

    /**
     * Id 28: the service is passed on only if the connection's c has not already reported zzL().
     */
    public MultiTaskRunnable(zzkd connection, zzeq service) {
        this.taskId = 28;
        this.target = connection;
        this.value = service;
    }

    /**
     * Id 27: run() sends the app info only when the client's c is set.
     */
    public MultiTaskRunnable(zzke serviceClient, zzq appInfo) {
        this.taskId = 27;
        this.target = serviceClient;
        this.value = appInfo;
    }

    /**
     * Id 23: run() reports the zzk's zza() to the failure listener.
     */
    public MultiTaskRunnable(ConsentInformation.OnConsentInfoUpdateFailureListener listener, zzk error) {
        this.taskId = 23;
        this.value = listener;
        this.target = error;
    }

    /**
     * Id 24: run() may hand this runnable on instead of executing the task immediately.
     */
    public MultiTaskRunnable(DelayedTask task, MeasurementComponent component) {
        this.taskId = 24;
        this.target = task;
        this.value = component;
    }
}
