/*
 * Video view for ad playback. It presets the ad action name and the ad height and width keys, and
 * forwards the media controller, display mode and projection type.
 */
package io.privobex.android.sdk.media;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;

public class AdGLSurfaceView extends VrVideoView {

    public AdGLSurfaceView(Context context, MediaControllerCompat mediaController,
                           @PrivobexMediaCore.DisplayMode int defaultDisplayMode, int projectionType) {
        super(context, true, "ACTION_PLAY_AD", "KEY_AD_VIDEO_HEIGHT", "KEY_AD_VIDEO_WIDTH", mediaController,
              defaultDisplayMode, 2, projectionType);
    }
}
