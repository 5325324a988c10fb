/*
 * Wire form of a stock's deal detail. Gson reads the Deals ticks beside the CMoneyError fields,
 * and toRealResponse hands the same list to StockDealDetail without filtering it.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.backend2.realtimeaftermarket.service.api.common.Tick
import com.google.gson.annotations.SerializedName

data class StockDealDetailWithError(
    @SerializedName("Deals")
    val deals: List<Tick>?
) : CMoneyError(), IWithError<StockDealDetail> {
    override fun toRealResponse() = StockDealDetail(deals = deals)
}
