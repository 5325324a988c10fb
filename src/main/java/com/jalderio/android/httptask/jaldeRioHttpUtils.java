package com.jalderio.android.httptask;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client that the SDK's HTTP calls, sockets and image loads share.
 */
public class jaldeRioHttpUtils {

    private static OkHttpClient okHttpClient;

    /**
     * The shared client; a plain client is made on first use until initOkHttpClient sets one.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Replaces the shared client with one built from the builder. Callers that already hold the
     * previous client keep it.
     */
    public static synchronized void initOkHttpClient(OkHttpClient.Builder builder) {
        okHttpClient = builder.build();
    }
}
