package com.privovio.backend2.activity.service.api.getdaycount

import com.google.gson.annotations.SerializedName

data class GetDayCountRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String
)

/**
 * How many days the member has taken part in the activity.
 */
data class GetDayCountResponseBody(
    @SerializedName("dayCount") val dayCount: Int?
)
