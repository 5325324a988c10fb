/*
 * Checks that the service, asked by a custom action to go to the foreground, shows a media
 * notification for the playing video. It also checks that the pause broadcast pauses playback and
 * changes the notification's actions. The notification is read from the NotificationManager shadow
 * under id 33, which gives null until one is posted there.
 */
package io.privobex.android.sdk.media

import android.app.Notification
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import io.privobex.android.sdk.media.notification.NotificationOptions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NotificationTest : MediaServiceTest() {

    private fun shown(): Notification? =
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).getNotification(33)

    private fun actions(notification: Notification?) = notification!!.actions.map { it.title.toString() }

    /**
     * Job 5: asked to go to the foreground, the service shows the media notification of what
     * plays; its pause action pauses, and the notification then offers play.
     */
    @Test
    fun foregroundNotificationControlsPlayback() {
        controller.transportControls.playFromMediaId("v1", null)
        controller.transportControls.sendCustomAction(PrivobexMediaCore.COMMAND_FOREGROUND,
            Bundle().apply { putParcelable(PrivobexMediaCore.KEY_NOTIFICATION_OPTIONS, NotificationOptions.Builder().build()) })
        // The title gets its own wait, so the check holds whether or not the first foreground
        // notification already carried the video's metadata.
        waitFor("foreground") { shadowOf(service).lastForegroundNotification != null }
        waitFor("title") { shown()?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Reading the K chart" }
        assertEquals(listOf("Previous", "Pause", "Next", "Clear"), actions(shown()))
        assertEquals(true, controller.extras.getBoolean("EXTRA_FG_IS_ENABLED"))

        // setPackage limits the broadcast to this app's own receivers.
        app.sendBroadcast(Intent("io.privobex.android.sdk.media.pause").setPackage(app.packageName))
        waitFor("paused") { state == PlaybackStateCompat.STATE_PAUSED }
        // This polls until the notification is rebuilt after the pause rather than reading its
        // actions once.
        waitFor("play offered") { "Play" in actions(shown()) }
    }
}
