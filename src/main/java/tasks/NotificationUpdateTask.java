package tasks;

import android.support.v4.media.session.PlaybackStateCompat;

import io.privobex.android.sdk.media.notification.MediaNotificationController;

/**
 * Runs 500 ms after the session reported stopped or none: if it still is, the notification goes,
 * and the service leaves the foreground.
 */
public class NotificationUpdateTask implements Runnable {
    public final MediaNotificationController controller;

    public NotificationUpdateTask(MediaNotificationController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PlaybackStateCompat state = controller.mediaController.getPlaybackState();
        if (state == null || state.getState() == PlaybackStateCompat.STATE_STOPPED
                || state.getState() == PlaybackStateCompat.STATE_NONE) {
            controller.cancelNotification();
        }
    }
}
