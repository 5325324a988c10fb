/*
 * Thin wrapper that passes camera switching, flash toggling, flash-state queries and
 * current-camera lookup to the held CameraHandler. It returns the handler's results unchanged.
 */
package io.privobex.android.sdk.streaming;

import io.privobex.android.sdk.streaming.proguard.CameraHandler;

public class CameraController {
  public CameraHandler controller;

  public CameraController(CameraHandler controller) {
    this.controller = controller;
  }

  public boolean switchCamera() {
    return controller.switchCamera();
  }

  public boolean toggleFlash() {
    return controller.toggleFlash();
  }

  public boolean isflashOpening() {
    return controller.isFlashOpening();
  }

  @StreamConfig.CAMERA_TYPE
  public int currentCamera() {
    return controller.getCurrentCamera();
  }
}
