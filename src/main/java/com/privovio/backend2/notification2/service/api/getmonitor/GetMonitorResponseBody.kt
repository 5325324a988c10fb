package com.privovio.backend2.notification2.service.api.getmonitor

import com.google.gson.annotations.SerializedName

/**
 * A price alert of the member: the commodity, strategy and target price, and whether it pushes.
 */
data class GetMonitorResponseBody(
    @SerializedName("conditionId") val conditionId: Long?,
    @SerializedName("commonKey") val commonKey: String?,
    @SerializedName("condition") val condition: Condition?,
    @SerializedName("strategyId") val strategyId: Int?,
    @SerializedName("isNeedPush") val isNeedPush: Boolean?
) {
    data class Condition(
        @SerializedName("targetPrice") val targetPrice: Double?
    )
}
