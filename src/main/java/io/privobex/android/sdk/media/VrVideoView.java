/*
 * Renders media through an MDVRLibrary built on a GLSurfaceView that this ViewGroup creates and
 * owns as its only child. When the library reports its surface ready, the surface is handed to the
 * media session with ACTION_ATTACH_SURFACE, and ACTION_DETACH_SURFACE is sent when the holder's
 * surface is destroyed. Video size comes from the controller's extras and sets the aspect ratio.
 * The ratio drives projectionUpdater, a debounced task that switches between the full mode and the
 * requested plane mode. setupVrLibrary and releaseVrLibrary pair the application callback
 * registrations with creating and destroying the surface view and the library.
 */
package io.privobex.android.sdk.media;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.asha.vrlib.MDVRLibrary;
import com.jalderio.android.utils.jaldeRioUtils;

public class VrVideoView extends ViewGroup {

    /**
     * The builder is reused for every rebuild, with only the projection mode changed before each
     * build.
     */
    public final MDVRLibrary.Builder builder;
    public final boolean zOrderMediaOverlay;
    public final MDVRLibrary.IOnSurfaceReadyCallback surfaceReadyCallback;
    public final SurfaceHolder.Callback surfaceCallback;
    public final ComponentCallbacks componentCallbacks;
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public int videoWidth;
    public int videoHeight;
    /**
     * This is the mode used whenever the view's shape does not match the video's aspect ratio.
     */
    public int planeProjectionMode;
    /**
     * The ratio stays 0 until the video size is known, and it is reset to 0 on release.
     */
    public float aspectRatio;
    /**
     * This is cleared in setupVrLibrary and set in onSurfaceReady. It decides whether
     * updateVideoSize may resize the texture straight away.
     */
    public boolean surfaceReady;

    public GLSurfaceView surfaceView;
    public MDVRLibrary vrLibrary;
    /**
     * This reflects the caller's onPause/onResume and stops activity start or surface readiness
     * from resuming rendering.
     */
    public boolean paused;

    public Runnable projectionUpdater = new Runnable() {
        @Override
        public void run() {
            if (vrLibrary == null) {
                return;
            }

            // a view matching the video's aspect ratio uses projection mode 209
            int planeProjectionMode = Math.abs(aspectRatio - getWidth() / (float) getHeight()) < 0.005f ?
                    PrivobexMediaCore.PLANE_PROJECTION_MODE_FULL : VrVideoView.this.planeProjectionMode;
            // The library is left untouched when it is in mode 201 or already in the target mode,
            // so repeated schedules with no change do no work.
            if (vrLibrary.getProjectionMode() == 201
                    || vrLibrary.getProjectionMode() == planeProjectionMode) {
                return;
            }
            Activity activity = jaldeRioUtils.getActivity(VrVideoView.this);

            // Switching to the full mode happens in place while the GL surface is paused. Any
            // other mode tears down the library and the surface view and builds new ones.
            if (planeProjectionMode == PrivobexMediaCore.PLANE_PROJECTION_MODE_FULL) {
                surfaceView.onPause();
                vrLibrary.switchProjectionMode(activity, planeProjectionMode);
                surfaceView.onResume();
            } else {
                releaseVrLibrary(true);
                setupVrLibrary(planeProjectionMode);
            }
        }
    };

    private static final int UPDATE_DELAY_MS = 150;
    public long lastUpdateTime;

    public VrVideoView(Context context, final boolean zOrderMediaOverlay, final String surfaceTag,
                final String heightKey, final String widthKey,
                final MediaControllerCompat mediaController, @PrivobexMediaCore.DisplayMode int displayMode,
                int interactiveMode, int planeProjectionMode) {
        super(context);

        this.zOrderMediaOverlay = zOrderMediaOverlay;
        this.planeProjectionMode = planeProjectionMode;

        // The host activity is fixed at construction, and every lifecycle callback ignores events
        // from other activities.
        final Activity hostActivity = jaldeRioUtils.getActivity(this);

        surfaceReadyCallback = new MDVRLibrary.IOnSurfaceReadyCallback() {
            @Override
            public void onSurfaceReady(Surface surface) {
                // Without a controller, the surface is never marked ready or attached.
                if (mediaController == null) {
                    return;
                }

                surfaceReady = true;
                // While paused, the library is not resumed even though the surface is now ready.
                if (!paused) {
                    vrLibrary.onResume(getContext());
                }
                // This applies any size that arrived before the surface was ready. The size can
                // still be 0x0 if no extras have come yet.
                vrLibrary.onTextureResize(videoWidth, videoHeight);

                Bundle params = new Bundle();
                params.putString("SURFACE_TAG", surfaceTag);
                params.putParcelable("PLAYER_SURFACE", surface);
                // The surface is passed with its tag so the player can tell which surface to
                // attach.
                mediaController.getTransportControls().sendCustomAction("ACTION_ATTACH_SURFACE", params);
            }
        };

        builder = MDVRLibrary.with(hostActivity)
                .displayMode(displayMode)
                .interactiveMode(interactiveMode);

        surfaceCallback = new SurfaceHolder.Callback() {
            public final ExtrasCallback extrasCallback = new ExtrasCallback(heightKey, widthKey);

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Size tracking is enabled only when widthKey is non-empty. The callback is
                // registered per surface creation and removed in surfaceDestroyed, so each surface
                // lifetime holds one registration.
                if (!TextUtils.isEmpty(widthKey)) {
                    extrasCallback.view = VrVideoView.this;
                    updateVideoSize(extrasCallback.view, mediaController.getExtras(),
                            widthKey, heightKey);
                    mediaController.registerCallback(extrasCallback);
                }

                if (vrLibrary != null) {
                    vrLibrary.notifyPlayerChanged();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Each surface size change goes through the debounced updater rather than
                // switching modes directly.
                scheduleUpdate();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (!TextUtils.isEmpty(widthKey)) {
                    mediaController.unregisterCallback(extrasCallback);
                    extrasCallback.view = null;
                }

                // The detach action is sent with the same tag used when attaching.
                Bundle params = new Bundle();
                params.putString("SURFACE_TAG", surfaceTag);
                mediaController.getTransportControls().sendCustomAction("ACTION_DETACH_SURFACE", params);
            }
        };

        componentCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (vrLibrary == null) {
                    return;
                }
                vrLibrary.onOrientationChanged(hostActivity);
            }

            @Override
            public void onLowMemory() {
                // no ops
            }
        };
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // no ops
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Rendering resumes on activity start only when the caller has not paused the
                // view.
                if (paused) {
                    return;
                }
                if (hostActivity != activity) {
                    return;
                }
                if (vrLibrary != null) {
                    vrLibrary.onResume(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // no ops
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // no ops
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (hostActivity != activity) {
                    return;
                }
                if (vrLibrary != null) {
                    vrLibrary.onPause(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                // no ops
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (hostActivity != activity) {
                    return;
                }

                // When the host activity is destroyed, both application-level registrations are
                // removed and the library is destroyed, but the vrLibrary field keeps its
                // reference.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                activity.getApplication().unregisterComponentCallbacks(componentCallbacks);

                if (vrLibrary != null) {
                    vrLibrary.onDestroy();
                }
            }
        };
        setupVrLibrary(planeProjectionMode);
    }

    /**
     * Forwards controller extras changes to the view. view is null between surfaces, so late
     * updates are dropped.
     */
    public static class ExtrasCallback extends MediaControllerCompat.Callback {

        public final String heightKey;
        public final String widthKey;
        public VrVideoView view;

        public ExtrasCallback(String heightKey, String widthKey) {
            this.heightKey = heightKey;
            this.widthKey = widthKey;
        }

        @Override
        public void onExtrasChanged(Bundle extras) {
            if (view == null) {
                return;
            }

            updateVideoSize(view, extras, widthKey, heightKey);
        }
    }

    public static void updateVideoSize(VrVideoView view, Bundle extras, String widthKey,
                                        String heightKey) {
        // A missing height key reads as 0 and the update is skipped, which avoids dividing by
        // zero. For example, width 1280 and height 720 give an aspect ratio of 1.7778.
        int videoHeight = extras.getInt(heightKey);
        if (videoHeight == 0) {
            return;
        }
        int videoWidth = extras.getInt(widthKey);
        view.aspectRatio = videoWidth / (float) videoHeight;
        view.videoWidth = videoWidth;
        view.videoHeight = videoHeight;
        // Before the surface is ready, the size is only stored, and onSurfaceReady applies it
        // later.
        if (view.surfaceReady) {
            view.vrLibrary.onTextureResize(videoWidth, videoHeight);
            view.scheduleUpdate();
        }
    }

    /**
     * Any pending run is cancelled first. If the last schedule was over 150 ms ago, the update
     * runs on the next loop pass; otherwise it waits 150 ms. For example, a call at t=0 after a
     * long idle runs at once. A call at t=100 is set for t=250, and a call at t=200 cancels that
     * and sets t=350.
     */
    public synchronized void scheduleUpdate() {
        removeCallbacks(projectionUpdater);

        if (System.currentTimeMillis() - lastUpdateTime > UPDATE_DELAY_MS) {
            post(projectionUpdater);
        } else {
            postDelayed(projectionUpdater, UPDATE_DELAY_MS);
        }
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Each call registers both application callbacks, and releaseVrLibrary removes them, so setup
     * and release must stay paired.
     */
    public final void setupVrLibrary(int projectionMode) {
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        getContext().getApplicationContext().registerComponentCallbacks(componentCallbacks);

        surfaceView = new GLSurfaceView(getContext());
        surfaceView.setZOrderMediaOverlay(zOrderMediaOverlay);
        addView(surfaceView);

        // Setting this here means that any update scheduled within 150 ms of a rebuild is delayed.
        lastUpdateTime = System.currentTimeMillis();

        vrLibrary = builder.projectionMode(projectionMode)
                .asVideo(surfaceReadyCallback)
                .build(surfaceView);

        // The new surface is not ready until the library calls onSurfaceReady again.
        surfaceReady = false;

        surfaceView.getHolder().addCallback(surfaceCallback);
    }

    /**
     * This expects vrLibrary and surfaceView to be set, because both are dereferenced.
     */
    public final void releaseVrLibrary(boolean reverseOrder) {
        removeCallbacks(projectionUpdater);

        ((Application) getContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        getContext().getApplicationContext().unregisterComponentCallbacks(componentCallbacks);

        vrLibrary.onPause(getContext());

        // The two orders differ only in whether the holder callback is still registered when the
        // surface view is removed. The updater passes true, and detaching from the window passes
        // false.
        if (reverseOrder) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
            removeView(surfaceView);
        } else {
            removeView(surfaceView);
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        vrLibrary.onDestroy();
        vrLibrary = null;
        surfaceView = null;
        // Until updateVideoSize runs again, a ratio of 0 matches no real view shape, so the
        // requested plane mode applies.
        aspectRatio = 0f;
    }

    public MDVRLibrary getMDVRLibrary() {
        return vrLibrary;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The constructor has already set things up, so only a re-attach after
        // onDetachedFromWindow builds a new library here.
        if (surfaceView != null) {
            return;
        }

        setupVrLibrary(planeProjectionMode);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        releaseVrLibrary(false);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The surface view is the only child and fills the whole view.
        if (getChildCount() > 0 && getChildAt(0) == surfaceView) {
            surfaceView.layout(0, 0, (r - l), (b - t));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size comes from the surface view's measurement. When there is no surface view, for
        // example between release and setup, the view measures 0x0.
        if (getChildCount() > 0 && getChildAt(0) == surfaceView) {
            surfaceView.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(surfaceView.getMeasuredWidth(), surfaceView.getMeasuredHeight());
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    public void onPause() {
        paused = true;
        if (vrLibrary != null) {
            vrLibrary.onPause(getContext());
        }
    }

    public void onResume() {
        paused = false;
        if (vrLibrary != null) {
            vrLibrary.onResume(getContext());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch events are consumed by this view.
        return true;
    }

    public void setPlaneProjectionMode(int planeProjectionMode) {
        this.planeProjectionMode = planeProjectionMode;
        // The new mode takes effect only when projectionUpdater runs.
        scheduleUpdate();
    }

}
