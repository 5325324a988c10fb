/*
 * Loads notification history from the web service on the IO dispatcher and publishes it through
 * two state flows. One flow carries monitor rows (icon label plus short description) and the other
 * plain rows (title plus content), both mapped from the same raw body text. Successful responses
 * are merged into a deduplicated in-memory cache, but the flows receive only the current
 * response's items. On failure the flows are refilled from that cache, and the error is rethrown
 * wrapped as ApiException, so callers must catch it.
 */
package com.privovio.android_linenrufuture.model.monitor.notification

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.model.monitor.data.HistoryMonitorNotificationItem
import com.privovio.android_linenrufuture.service.Notification2OtherWeb
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class MonitorNotificationRepositoryImpl(
    private val notificationWeb: Notification2OtherWeb,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MonitorNotificationRepository {

    /**
     * Historical monitor notification data cache
     */
    private val historyItems: ConcurrentLinkedDeque<HistoryMonitorNotificationItem> =
        ConcurrentLinkedDeque()

    /**
     * Final result of [flowMonitorNotificationData]
     */
    private val monitorNotificationFlow: MutableStateFlow<List<NotificationMonitorViewData>> =
        MutableStateFlow(emptyList())

    override val flowMonitorNotificationData: MutableStateFlow<List<NotificationMonitorViewData>>
        get() = monitorNotificationFlow

    /**
     * Final result of [flowNormalNotificationData]
     */
    private val normalNotificationFlow: MutableStateFlow<List<NotificationNormalViewData>> =
        MutableStateFlow(emptyList())

    override val flowNormalNotificationData: MutableStateFlow<List<NotificationNormalViewData>>
        get() = normalNotificationFlow

    /**
     * Picks the icon and description by looking for marker text in the raw body. For example, a
     * body containing the first marker and reading X-Y, a literal backslash-n, then Z yields the
     * description Y. A body with that marker but no dash throws ApiArgumentUndefineException,
     * which aborts the whole list mapping in the caller.
     */
    private fun parseToNotificationMonitorViewData(item: HistoryMonitorNotificationItem): NotificationMonitorViewData {
        val iconRes: Int
        val body: String
        when {
            item.body.contains("指標通知") -> {
                iconRes = R.drawable.icon_monitor_notification_label_sign
                body = item.body.split("-")
                    .getOrNull(1)
                    ?.split("\\n")
                    ?.getOrNull(0)
                    ?: throw MonitorNotificationException.ApiArgumentUndefineException("notificationId ${item.notificationId} response with undefined body")
            }
            // Tested only when the first marker is absent. The description is the text before the
            // first literal backslash-n, or the whole body if that sequence does not occur.
            item.body.contains("高於") || item.body.contains("低於") -> {
                iconRes = R.drawable.icon_monitor_notification_label_price
                body = item.body.split("\\n")
                    .getOrNull(0)
                    ?: throw MonitorNotificationException.ApiArgumentUndefineException("notificationId ${item.notificationId} response with undefined body")
            }
            else -> {
                // Any other body keeps its full text under the generic label.
                iconRes = R.drawable.icon_monitor_notification_label_other
                body = item.body
            }
        }
        // time is createTimeMileSecond multiplied by 1000, so 1700000000 becomes 1700000000000.
        return NotificationMonitorViewData(
            notificationId = item.notificationId,
            time = item.createTimeMileSecond * 1000,
            labelIconResourceId = iconRes,
            description = body
        )
    }

    /**
     * Splits on the literal two characters backslash and n, not on a newline character. The first
     * piece becomes the title and the second the content, each empty when missing, and any later
     * pieces are dropped.
     */
    private fun parseToNotificationNormalViewData(item: HistoryMonitorNotificationItem): NotificationNormalViewData {
        val bodyStringArray = item.body
            .split("\\n")
        val title = bodyStringArray.getOrNull(0) ?: ""
        val subTitle = bodyStringArray.getOrNull(1) ?: ""

        return NotificationNormalViewData(
            id = item.notificationId,
            title = title,
            content = subTitle,
            time = item.createTimeMileSecond * 1000
        )
    }

    override suspend fun fetchHistoryMonitorNotification() {
        // The request and all mapping run on the IO dispatcher. The call returns only after both
        // flows have been emitted to or an exception has been thrown.
        withContext(dispatcherProvider.io()) {
            notificationWeb.getHistory()
                .onSuccess { dataWrapper ->
                    dataWrapper.nextToken.next
                    // Skips items whose notificationId is already cached. The check runs against
                    // the cache as it was before addAll, so two items sharing an id within one
                    // response are both added.
                    historyItems.addAll(dataWrapper.items.filter { item ->
                        historyItems.none { it.notificationId == item.notificationId }
                    })

                    // Emits only this response's items, not the accumulated cache, so previously
                    // fetched items drop out of the flows until a failure republishes the cache.
                    monitorNotificationFlow.emit(dataWrapper.items.map { item ->
                        parseToNotificationMonitorViewData(
                            item = item
                        )
                    })
                    normalNotificationFlow.emit(dataWrapper.items.map { item ->
                        parseToNotificationNormalViewData(
                            item = item
                        )
                    })
                }
                .onFailure { throwable ->
                    monitorNotificationFlow.emit(historyItems.map { item ->
                        parseToNotificationMonitorViewData(
                            item = item
                        )
                    })
                    normalNotificationFlow.emit(historyItems.map { item ->
                        parseToNotificationNormalViewData(
                            item = item
                        )
                    })
                    // Rethrows after both flows have been refilled from the cache. The message
                    // falls back to toString when localizedMessage is null.
                    throw MonitorNotificationException.ApiException(throwable.localizedMessage ?: throwable.toString())
                }
        }
    }

    /**
     * Sealed so callers can handle each failure kind with an exhaustive when.
     */
    sealed class MonitorNotificationException(message: String? = null) : Exception(message) {
        class ApiArgumentUndefineException(message: String) : MonitorNotificationException(message)
        class ApiArgumentException(message: String) : MonitorNotificationException(message)
        class ApiException(message: String) : MonitorNotificationException(message)
    }
}
