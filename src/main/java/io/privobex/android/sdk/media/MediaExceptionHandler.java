/*
 * Installs itself as a thread's uncaught-exception hook. It first removes the media service's
 * notification, then hands the crash to whichever default handler existed when it was constructed.
 */
package io.privobex.android.sdk.media;

import io.privobex.android.sdk.media.notification.MediaNotificationController;

/**
 * Cancels the media notification before handing an uncaught exception to the previous default
 * handler.
 */
public class MediaExceptionHandler implements Thread.UncaughtExceptionHandler {

    public interface MediaServiceMarker {

    }

    public MediaServiceMarker mMediaService;
    public Thread.UncaughtExceptionHandler mDefaultHandler;

    public MediaExceptionHandler(MediaServiceMarker mediaService) {
        mMediaService = mediaService;
        // Saves the previous default handler. Construct this before it is installed, or it would
        // capture itself.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The marker object must really be a MediaServiceHolder, or this cast throws inside the
        // crash handler.
        MediaNotificationController mediaNotificationController = ((
                MediaServiceHolder) mMediaService).service.notificationController;
        if (mediaNotificationController != null) {
            mediaNotificationController.cancelNotification();
        }

        // Delegates every time, with or without a notification, so the usual crash handling still
        // runs.
        mDefaultHandler.uncaughtException(thread, ex);
    }
}
