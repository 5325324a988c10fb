/*
 * Checks through NotificationManagerCompat whether notifications are enabled, and runs one of two
 * callbacks.
 */
package com.privovio.android_linenrufuture.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Tells whether the system lets this app show notifications.
 */
class TurnOnNotificationDetector(private val context: Context) {

    /**
     * Runs exactly one lambda, synchronously. The setting is read fresh on every call.
     */
    fun fold(onDetectedOn: () -> Unit, onDetectedOff: () -> Unit) {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            onDetectedOn()
        } else {
            onDetectedOff()
        }
    }
}
