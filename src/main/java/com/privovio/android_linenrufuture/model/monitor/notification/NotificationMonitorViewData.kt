/*
 * Immutable data class grouping a notification's identifiers, timing and display text.
 */
package com.privovio.android_linenrufuture.model.monitor.notification

data class NotificationMonitorViewData(
    val notificationId: Long,
    val time: Long,
    val labelIconResourceId: Int,
    val description: String
)
