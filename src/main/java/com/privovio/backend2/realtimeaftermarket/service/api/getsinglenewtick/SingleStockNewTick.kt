/*
 * Single-stock answer: one nullable Tick plus SuccessResponse's flag, code and message; a missing
 * IsSuccess reads as failure.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getsinglenewtick

import com.privovio.backend2.realtimeaftermarket.service.api.common.SuccessResponse
import com.privovio.backend2.realtimeaftermarket.service.api.common.Tick
import com.google.gson.annotations.SerializedName

data class SingleStockNewTick(
    @SerializedName("Tick")
    val tick: Tick?
) : SuccessResponse()
