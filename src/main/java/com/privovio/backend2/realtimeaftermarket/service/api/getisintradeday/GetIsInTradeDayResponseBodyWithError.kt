/*
 * Wire form of the trade-day answer. Gson reads IsInTradeDay beside the CMoneyError fields, and
 * toRealResponse copies only that flag into GetIsInTradeDayResponseBody.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetIsInTradeDayResponseBodyWithError(
    @SerializedName("IsInTradeDay")
    val isInTradeDay: Boolean?
) : CMoneyError(), IWithError<GetIsInTradeDayResponseBody> {
    override fun toRealResponse() = GetIsInTradeDayResponseBody(isInTradeDay = isInTradeDay)
}
