/*
 * Answer holding a nullable Ticks list, with the success flag, code and message inherited from
 * SuccessResponse, so check isResponseSuccess first.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getnewtickinfo

import com.privovio.backend2.realtimeaftermarket.service.api.common.SuccessResponse
import com.privovio.backend2.realtimeaftermarket.service.api.common.Tick
import com.google.gson.annotations.SerializedName

data class NewTickInfo(
    @SerializedName("Ticks")
    val ticks: List<Tick>?
) : SuccessResponse()
