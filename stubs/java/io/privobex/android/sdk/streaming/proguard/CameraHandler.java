// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain camera: one back camera with no flash.
package io.privobex.android.sdk.streaming.proguard;

import io.privobex.android.sdk.streaming.StreamConfig;

public class CameraHandler {
    public int currentCamera = StreamConfig.CAMERA_BACK;

    public boolean switchCamera() {
        return false;
    }

    public boolean toggleFlash() {
        return false;
    }

    public boolean isFlashOpening() {
        return false;
    }

    public int getCurrentCamera() {
        return currentCamera;
    }
}
