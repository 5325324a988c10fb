// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain logger.
package io.privobex.android.sdk.streaming.proguard;

import android.util.Log;

public class Logger {
    public static void error(String message) {
        Log.e("PrivobexStreaming", message);
    }
}
