/*
 * Handles the CMS reply for a live video. It turns the reply into a media item, starts analytics
 * tracking, and applies the item and its key to the owning MediaSessionCallback. It then relays
 * live-event updates to the owner's playback handler as messages. Finally it starts the owner's
 * LiveEventListener, but only if that listener is idle. A failed request, or a failed start, is
 * reported back through MediaSessionCallback's static error helpers.
 */
package io.privobex.android.sdk.media;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.privobex.android.sdk.base.internal.LifecycleOwnerImpl;
import io.privobex.android.sdk.media.api.CmsServiceEndPoint;
import io.privobex.android.sdk.media.browse.MediaBrowseItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveInfoCallback implements Callback<CmsServiceEndPoint.LiveVideo> {
    public final Bundle extras;
    public final MediaSessionCallback owner;

    public LiveInfoCallback(MediaSessionCallback owner, Bundle extras) {
        this.owner = owner;
        this.extras = extras;
    }

    @Override
    public void onResponse(
            Call<CmsServiceEndPoint.LiveVideo> call,
            Response<CmsServiceEndPoint.LiveVideo> response) {
        // The call has finished, so the owner's reference to it is cleared on both the success and
        // the error path.
        owner.liveDetailCall = null;

        if (response.errorBody() != null) {
            owner.handleErrorResponse(response);
            return;
        }

        CmsServiceEndPoint.LiveVideo liveEvent = response.body();
        // Prefixes the id with "live:" before the item is built, so the tracker and the item both
        // see the prefixed id.
        liveEvent.id = "live:" + liveEvent.id;
        MediaBrowseItem item = Utils.liveEventToMediaInfo(liveEvent);
        item.getExtras().putBoolean(
                "LOW_LATENCY", extras.getBoolean("LOW_LATENCY"));

        // Calls loadMedia, which sends the INIT event before the item is applied to the player.
        owner.playbackTracker.loadMedia(item);

        owner.applyMediaItem(item);
        owner.decryptEncryptionKey(extras, response.body());

        // The new owner starts in CREATED, and LiveData only delivers to observers whose owner is
        // at least STARTED. So the four observers below receive nothing until markState(STARTED),
        // after all of them are registered.
        owner.lifecycleOwner = new LifecycleOwnerImpl(Lifecycle.State.CREATED);
        owner.liveEventListener.getBroadcastStateV2().observe(owner.lifecycleOwner,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer broadcastState) {
                        // Null or BROADCAST_STATE_UNKNOWN values are dropped. Any other state goes
                        // out as message what=2, with the item in the data bundle under the key
                        // "live:".
                        if (broadcastState != null && !broadcastState.equals(LiveEventListener.BROADCAST_STATE_UNKNOWN)) {
                            if (extras != null) {
                                item.getExtras()
                                        .putBundle("KEY_LIVE_EXTRA", extras);
                            }

                            // Message.obtain with the handler sets the message's target, so
                            // sendMessage delivers it on that handler's thread.
                            Message msg = Message.obtain(owner.playbackHandler);
                            msg.what = 2;
                            msg.obj = broadcastState;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("live:", item);
                            msg.setData(bundle);
                            owner.playbackHandler.sendMessage(msg);
                        }
                    }
                });
        owner.liveEventListener.getBroadcastStartTimeInMS()
                .observe(owner.lifecycleOwner,
                        new Observer<Long>() {
                            @Override
                            public void onChanged(@Nullable Long broadcastStartTimeInMS) {
                                // Start time goes out as what=3. The value may be null and is sent
                                // unchanged.
                                Message msg = Message.obtain(owner.playbackHandler);
                                msg.what = 3;
                                msg.obj = broadcastStartTimeInMS;
                                owner.playbackHandler.sendMessage(msg);
                            }
                        });
        owner.liveEventListener.getCCU().observe(owner.lifecycleOwner,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer ccu) {
                        // The value from getCCU() goes out as what=4, with no null filtering.
                        Message msg = Message.obtain(owner.playbackHandler);
                        msg.what = 4;
                        msg.obj = ccu;
                        owner.playbackHandler.sendMessage(msg);
                    }
                });
        owner.liveEventListener.getHitCount().observe(owner.lifecycleOwner,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer hitCount) {
                        // Hit count goes out as what=5.
                        Message msg = Message.obtain(owner.playbackHandler);
                        msg.what = 5;
                        msg.obj = hitCount;
                        owner.playbackHandler.sendMessage(msg);
                    }
                });
        owner.lifecycleOwner.markState(Lifecycle.State.STARTED);

        // Start the listener only when it is idle
        LiveEventListener listener = owner.liveEventListener;
        Task<Void> task = null;
        // The state is checked and set to STARTING while holding mLock, so two starts cannot both
        // pass the idle check. The slow handleVideoDetail call runs after the lock is released.
        synchronized (listener.mLock) {
            if (listener.mState != LiveEventListener.STATE_IDLE) {
                // A listener that is not idle gets an already-failed task. That failure flows into
                // the same listener below and so reaches onLiveSocketError.
                task = Tasks.forException(new MediaException.RequestRejectedException(
                        "Please call stop method before calling start method."));
            } else {
                listener.mState = LiveEventListener.STATE_STARTING;
            }
        }
        if (task == null) {
            task = listener.handleVideoDetail(liveEvent);
        }

        task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Cancellation is only logged. Any other failure is reported to the owner
                        // as a live socket error.
                        if (e instanceof MediaException.CancelledException) {
                            Log.w(MediaSessionCallback.TAG, "LiveEventListener is cancelled.");
                            return;
                        }

                        MediaSessionCallback.onLiveSocketError(owner, e);
                    }
                });
    }

    @Override
    public void onFailure(Call<CmsServiceEndPoint.LiveVideo> call, Throwable t) {
        // A network or parse failure clears the pending call the same way, then defers to the
        // shared failure handler.
        owner.liveDetailCall = null;
        MediaSessionCallback.onVideoDetailFailure(owner, call, t);
    }

}
