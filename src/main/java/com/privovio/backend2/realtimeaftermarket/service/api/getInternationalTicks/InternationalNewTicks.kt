/*
 * International tick answer: the CommKey and its ChartData points, plus the success flag, code and
 * message inherited from SuccessResponse.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getInternationalTicks

import com.privovio.backend2.realtimeaftermarket.service.api.common.SuccessResponse
import com.google.gson.annotations.SerializedName

data class InternationalNewTicks(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("ChartData")
    val chartData: List<InternationalChartData>?
) : SuccessResponse()
