package com.privovio.android_linenrufuture;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.privovio.android_linenrufuture";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.1.9";
  public static final long BUILD_TIMESTAMP = 1697592297539L;
}
