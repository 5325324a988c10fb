package com.privovio.android_linenrufuture.model.monitor.notification

import kotlinx.coroutines.flow.StateFlow

/**
 * fetchHistoryMonitorNotification returns Unit, so its results can reach callers only through the
 * two StateFlows, which always hold a current list.
 */
interface MonitorNotificationRepository {
    suspend fun fetchHistoryMonitorNotification()

    val flowMonitorNotificationData: StateFlow<List<NotificationMonitorViewData>>

    val flowNormalNotificationData: StateFlow<List<NotificationNormalViewData>>
}
