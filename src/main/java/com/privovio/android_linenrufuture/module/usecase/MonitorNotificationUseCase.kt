package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.monitor.notification.NotificationMonitorViewData
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationNormalViewData
import kotlinx.coroutines.flow.Flow

/**
 * Each call suspends, then returns a Flow of lists. Monitor and normal notifications come through
 * separate methods.
 */
interface MonitorNotificationUseCase {
    suspend fun getHistoryNotificationMonitor(): Flow<List<NotificationMonitorViewData>>

    suspend fun getHistoryNotificationNormal(): Flow<List<NotificationNormalViewData>>
}
