package com.privovio.backend2.activity.service.api.getreferralcount

import com.google.gson.annotations.SerializedName

data class GetReferralCountRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("eventId") val eventId: Long
)

/**
 * How many members the member referred in the event.
 */
data class GetReferralCountResponseBody(
    @SerializedName("referralCount") val referralCount: Int?
)
