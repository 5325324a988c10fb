/*
 * Wraps one page of history: the notification items, plus the object read from the paging or
 * Paging key, stored as nextToken.
 */
package com.privovio.android_linenrufuture.model.monitor.data

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class HistoryResponseBody(
    @SerializedName(value = "items", alternate = ["Items"])
    val items: List<HistoryMonitorNotificationItem>,
    @SerializedName(value = "paging", alternate = ["Paging"])
    val nextToken: NextToken,
)
