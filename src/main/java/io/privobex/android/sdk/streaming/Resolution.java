/*
 * Three fixed output sizes, each holding a Size2: 640x360, 1280x720 and 1920x1080.
 */
package io.privobex.android.sdk.streaming;

import io.privobex.android.sdk.streaming.proguard.Size2;

public enum Resolution {
  _360p(new Size2(640, 360)), _720p(new Size2(1280, 720)), _1080p(new Size2(1920, 1080));

  private Size2 size;

  Resolution(Size2 size) {
    this.size = size;
  }

  public Size2 getSize() {
    return size;
  }
}
