package com.privovio.backend2.realtimeaftermarket.service.api.common

import com.google.gson.annotations.SerializedName

/**
 * One quote of a commodity: the last price and volume at a time (epoch millis).
 */
data class Tick(
    @SerializedName("CommKey")
    val commKey: String?,
    @SerializedName("StatusCode")
    val statusCode: Int?,
    @SerializedName("Price")
    val price: Double?,
    @SerializedName("Volume")
    val volume: Long?,
    @SerializedName("Time")
    val time: Long?
)
