package com.privovio.android_linenrufuture.service

import com.privovio.android_linenrufuture.model.monitor.data.HistoryResponseBody

interface Notification2OtherWeb {
    /** The member's latest page of notification history for this app. */
    suspend fun getHistory(): Result<HistoryResponseBody>
}
