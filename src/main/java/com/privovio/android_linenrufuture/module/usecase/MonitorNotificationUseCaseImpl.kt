/*
 * Keeps two in-memory caches of notification view data, one for monitor notifications and one for
 * normal ones, and exposes each as a flow. Each flow first asks the repository to fetch history,
 * then collects the repository's stream, merges every emitted batch into its cache, and emits the
 * whole cache sorted newest first. Errors are passed to the exception recorder.
 */
package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.monitor.notification.MonitorNotificationRepository
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationMonitorViewData
import com.privovio.android_linenrufuture.model.monitor.notification.NotificationNormalViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class MonitorNotificationUseCaseImpl(
    private val notificationRepository: MonitorNotificationRepository,
    private val recordUseCase: RecordExceptionUseCase
) : MonitorNotificationUseCase {

    /**
     * Kept sorted by time, newest first, so its last element is the oldest cached item.
     */
    private val monitorCache: MutableList<NotificationMonitorViewData> = mutableListOf()
    private val normalCache: MutableList<NotificationNormalViewData> = mutableListOf()

    /**
     * An empty batch returns the cache unchanged. The batch's first item is compared with the
     * oldest cached item. With cached times [10, 5], a batch starting at 3 is appended without
     * checks, because 5 > 3. A batch starting at 7 is added only where its notificationId is not
     * already cached.
     */
    private fun updateMonitorCache(emitData: List<NotificationMonitorViewData>): List<NotificationMonitorViewData> {
        val source = emitData.firstOrNull()
            ?: return monitorCache

        val currentFirstItem = monitorCache.lastOrNull()
        when {
            currentFirstItem == null -> {
                monitorCache.addAll(emitData)
            }
            !(currentFirstItem.time > source.time) -> {
                emitData.forEach { data ->
                    val alreadyExist = monitorCache.any { it.notificationId == data.notificationId }
                    if (alreadyExist.not()) {
                        monitorCache.add(data)
                    }
                }
            }
            else -> monitorCache.addAll(emitData)
        }

        if (monitorCache.size > 1) {
            monitorCache.sortByDescending { it.time }
        }

        // The cache list itself is returned, not a copy.
        return monitorCache
    }

    /**
     * Works the same way as updateMonitorCache but deduplicates by id.
     */
    private fun updateNormalCache(emitData: List<NotificationNormalViewData>): List<NotificationNormalViewData> {
        val source = emitData.firstOrNull()
            ?: return normalCache

        val currentFirstItem = normalCache.lastOrNull()
        when {
            currentFirstItem == null -> {
                normalCache.addAll(emitData)
            }

            currentFirstItem.time > source.time -> {
                normalCache.addAll(emitData)
            }

            else -> {
                emitData.forEach { data ->
                    val alreadyExist = normalCache.any { it.id == data.id }
                    if (alreadyExist.not()) {
                        normalCache.add(data)
                    }
                }
            }
        }

        if (normalCache.size > 1) {
            normalCache.sortByDescending { it.time }
        }

        return normalCache
    }

    override suspend fun getHistoryNotificationMonitor(): Flow<List<NotificationMonitorViewData>> = flow {
        // The history fetch runs before collecting starts, so its results reach the stream that is
        // collected.
        notificationRepository.fetchHistoryMonitorNotification()

        notificationRepository.flowMonitorNotificationData.collect {
            emit(
                updateMonitorCache(it)
            )
        }
    }.catch { ex ->
        recordUseCase.recordException(ex)
    }

    override suspend fun getHistoryNotificationNormal(): Flow<List<NotificationNormalViewData>> = flow {
        notificationRepository.fetchHistoryMonitorNotification()

        notificationRepository.flowNormalNotificationData.collect {
            emit(
                updateNormalCache(it)
            )
        }
    }.catch { ex ->
        recordUseCase.recordException(ex)
    }

}
