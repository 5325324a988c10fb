package io.privobex.android.sdk.media;

import app.listeners.CapturingCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SendEventTask implements Runnable {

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
        task.addOnFailureListener(new CapturingCallback(this, mRetryState));
    }
}
