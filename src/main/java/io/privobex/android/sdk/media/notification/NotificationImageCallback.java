/*
 * Reposts the notification once cover art for a track has loaded, reusing the builder from the
 * buildNotification call that started the load, so its buttons and text are those from that
 * moment.
 */
package io.privobex.android.sdk.media.notification;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public class NotificationImageCallback extends ImageCache.ImageLoadCallback {

    public final MediaNotificationController controller;
    public final NotificationCompat.Builder builder;

    public NotificationImageCallback(MediaNotificationController controller, NotificationCompat.Builder builder) {
        this.controller = controller;
        this.builder = builder;
    }

    @Override
    public void onLoaded(String url, Bitmap bitmap) {
        // Posts only while the service is foreground and the current track's icon URI still equals
        // the loaded url, so art arriving after cancel or after a track change is dropped.
        if (controller.isForeground
                && controller.metadata != null
                && controller.metadata.getDescription().getIconUri() != null
                && controller.metadata
                .getDescription()
                .getIconUri()
                .toString().equals(url)) {
            // If the media is still the same, update the notification:
            builder.setLargeIcon(bitmap);
            controller.notificationManager.notify(33, builder.build());
        }
    }
}
