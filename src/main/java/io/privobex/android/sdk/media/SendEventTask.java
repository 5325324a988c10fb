package io.privobex.android.sdk.media;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Random;

public class SendEventTask implements Runnable, OnFailureListener {

    public final RetryPolicy mRetryPolicy;
    public final RetryPolicy.RetryState mRetryState;

    public SendEventTask(RetryPolicy retryPolicy, RetryPolicy.RetryState retryState) {
        mRetryPolicy = retryPolicy;
        mRetryState = retryState;
    }

    @Override
    public void run() {
        // Counts every attempt, including the first one.
        mRetryState.retryCount += 1;
        RetryPolicy.RetryCallback callback = mRetryState.callback;

        // The callback must be a SendEventCall, or this cast throws.
        PlaybackTracker.SendEventCall sendEventCall = (PlaybackTracker.SendEventCall) callback;

        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        // Enqueues a clone because a Retrofit Call runs only once. The original stays usable for
        // later attempts.
        sendEventCall.call.clone().enqueue(new DataCollectCallback(sendEventCall, taskSource));
        Task task = taskSource.getTask();
        // Only failures are observed. Success needs nothing further.
        task.addOnFailureListener(this);
    }

    /**
     * A retry is posted only when the call is retryable and retryCount - 1 is below the policy's
     * maximum. Otherwise the failure ends here.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        boolean retryable = ((PlaybackTracker.SendEventCall) mRetryState.callback).retryable;
        int delayFactor = 1;
        if (retryable && mRetryState.retryCount - 1 < mRetryPolicy.mMaxRetries) {
            SendEventTask nextRetry = new SendEventTask(mRetryPolicy, mRetryState);
            if (mRetryPolicy.mExponential) {
                // Exponential backoff with random jitter. For example, retryCount 3 gives bound 8
                // and a factor of 0 to 7; a retryCount of 10 or more caps the bound at 1024.
                int bound = (int) Math.pow(2.0, Math.min(mRetryState.retryCount, 10));
                delayFactor = new Random().nextInt(bound);
            }
            // Without exponential backoff the factor stays 1. A factor of 0 retries at once,
            // and min caps every delay at mMaxDelayMillis.
            mRetryPolicy.mHandler.postDelayed(nextRetry,
                    Math.min(mRetryPolicy.mInitialDelayMillis * delayFactor, mRetryPolicy.mMaxDelayMillis));
        }
    }
}
