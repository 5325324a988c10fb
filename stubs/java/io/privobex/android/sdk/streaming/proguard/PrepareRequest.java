// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain request to prepare a video client.
package io.privobex.android.sdk.streaming.proguard;

import android.media.projection.MediaProjection;
import android.os.Bundle;

public class PrepareRequest {
    public Size2 size = new Size2(1280, 720);
    public Bundle videoOptions = new Bundle();
    public MediaProjection mediaProjection;
    public int densityDpi = 320;

    public Size2 getSize() {
        return size;
    }

    public Bundle getVideoOptions() {
        return videoOptions;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public int getDensityDpi() {
        return densityDpi;
    }
}
