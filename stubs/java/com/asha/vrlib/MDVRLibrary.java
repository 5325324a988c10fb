// Stand-in for MDVRLibrary (the 360/VR GL renderer; not served by any registry): a plain library
// with the members the SDK calls. It renders nothing: it keeps the modes it is given and hands the
// view's own surface to the player, so plane video shows without projection.
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;

public class MDVRLibrary {

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public int displayMode;
    public int interactiveMode;
    public int projectionMode;
    public boolean resumed;

    private MDVRLibrary(Builder builder) {
        displayMode = builder.displayMode;
        interactiveMode = builder.interactiveMode;
        projectionMode = builder.projectionMode;
    }

    /**
     * The activity is ignored in this stub, whereas MDVRLibrary's builder keeps it.
     */
    public static Builder with(Activity activity) {
        return new Builder();
    }

    /**
     * In this stub, the switch methods only store the mode, whereas MDVRLibrary also changes how
     * it renders.
     */
    public void switchDisplayMode(Activity activity, int mode) {
        displayMode = mode;
    }

    public void switchInteractiveMode(Activity activity, int mode) {
        interactiveMode = mode;
    }

    public void switchProjectionMode(Activity activity, int mode) {
        projectionMode = mode;
    }

    public int getProjectionMode() {
        return projectionMode;
    }

    /**
     * In this stub, onResume and onPause only set a flag, whereas MDVRLibrary also resumes and
     * pauses its GL view.
     */
    public void onResume(Context context) {
        resumed = true;
    }

    public void onPause(Context context) {
        resumed = false;
    }

    public void onDestroy() {
        resumed = false;
    }

    public void onTextureResize(float width, float height) {
    }

    public void notifyPlayerChanged() {
    }

    public void onOrientationChanged(Activity activity) {
    }

    public static class Builder {
        public int displayMode;
        public int interactiveMode;
        public int projectionMode;
        public IOnSurfaceReadyCallback surfaceReadyCallback;

        public Builder displayMode(int mode) {
            displayMode = mode;
            return this;
        }

        public Builder interactiveMode(int mode) {
            interactiveMode = mode;
            return this;
        }

        public Builder projectionMode(int mode) {
            projectionMode = mode;
            return this;
        }

        public Builder asVideo(IOnSurfaceReadyCallback callback) {
            surfaceReadyCallback = callback;
            return this;
        }

        /** The view's surface goes to the callback as soon as the view has one. */
        public MDVRLibrary build(GLSurfaceView view) {
            final IOnSurfaceReadyCallback callback = surfaceReadyCallback;
            view.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (callback != null) {
                        callback.onSurfaceReady(holder.getSurface());
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                }
            });
            return new MDVRLibrary(this);
        }
    }
}
