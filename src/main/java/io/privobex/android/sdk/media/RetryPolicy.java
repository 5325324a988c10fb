/*
 * Holds the retry settings and the handler used by SendEventTask to post upload attempts.
 * RetryState carries one event's attempt count and call across every retry.
 */
package io.privobex.android.sdk.media;

import android.os.Handler;

public class RetryPolicy {

    public static interface RetryCallback {
    }

    public static class RetryState {
        public int retryCount = 0;
        /**
         * The same RetryState is passed to each follow-up task, so the attempt count keeps growing
         * across retries.
         */
        public final RetryCallback callback;

        public RetryState(RetryCallback callback, SendEventTask eventTask) {
            this.callback = callback;
        }
    }

    /**
     * A Handler created with no arguments is bound to the constructing thread's looper, and every
     * attempt runs there.
     */
    public final Handler mHandler = new Handler();
    public int mMaxRetries = 5;
    public long mInitialDelayMillis = 1000;
    public boolean mExponential = false;
    public long mMaxDelayMillis = 1000;

    public RetryPolicy(int maxRetries, long initialDelayMillis, boolean exponential, long maxDelayMillis) {
        mMaxRetries = maxRetries;
        mInitialDelayMillis = initialDelayMillis;
        mExponential = exponential;
        mMaxDelayMillis = maxDelayMillis;
    }

}
