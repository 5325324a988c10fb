/*
 * Runnable that gives the stored exception to listener.mEventListener, but only if one is set when
 * it runs on the posting handler.
 */
package io.privobex.android.sdk.media;

public class ErrorDispatcher implements  Runnable {
    public final LiveEventListener listener;
    public final Exception exception;

    public ErrorDispatcher(LiveEventListener listener, Exception exception) {
        this.listener = listener;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (listener.mEventListener != null) {
            listener.mEventListener.onError(exception);
        }
    }
}
