package com.privovio.backend2.notification2.service.api.getmonitorhistory

import com.google.gson.annotations.SerializedName

/**
 * A price alert that was reached.
 */
data class GetMonitorHistoryResponseBody(
    @SerializedName("conditionId") val conditionId: Long?,
    @SerializedName("commonKey") val commonKey: String?,
    @SerializedName("time") val time: Long?
)
