// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain camera stream configuration with the members the SDK calls.
package io.privobex.android.sdk.streaming;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StreamConfig {
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FRONT = 1;

    @Retention(RetentionPolicy.CLASS)
    @IntDef({CAMERA_BACK, CAMERA_FRONT})
    public @interface CAMERA_TYPE {
    }

    @CAMERA_TYPE
    public int camera = CAMERA_BACK;
    public Resolution resolution = Resolution._720p;
}
