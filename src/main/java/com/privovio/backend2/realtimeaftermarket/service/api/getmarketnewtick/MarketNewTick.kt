/*
 * Answer holding one Tick under the Tick key, plus the success flag, code and message from
 * SuccessResponse.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getmarketnewtick

import com.privovio.backend2.realtimeaftermarket.service.api.common.SuccessResponse
import com.privovio.backend2.realtimeaftermarket.service.api.common.Tick
import com.google.gson.annotations.SerializedName

data class MarketNewTick(
    @SerializedName("Tick")
    val tick: Tick?
) : SuccessResponse()
