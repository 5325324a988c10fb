package com.privovio.backend2.realtimeaftermarket.service.api.getforeignexchangeticks

import com.privovio.backend2.realtimeaftermarket.service.api.common.Tick
import com.google.gson.annotations.SerializedName

/**
 * One latest tick for each requested commodity key, with the status code it was asked with.
 */
data class GetForeignExchangeTickResponseBody(
    @SerializedName("Ticks")
    val ticks: List<Tick>?
)
