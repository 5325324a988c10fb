// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain video client configuration (size, options, screen projection and density).
package io.privobex.android.sdk.streaming.proguard;

import android.media.projection.MediaProjection;
import android.os.Bundle;

public class StreamConfig {
    public int width;
    public int height;
    public Bundle videoOptions;
    public MediaProjection mediaProjection;
    public int densityDpi;
}
