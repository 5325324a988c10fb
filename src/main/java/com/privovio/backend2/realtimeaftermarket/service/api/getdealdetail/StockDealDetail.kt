package com.privovio.backend2.realtimeaftermarket.service.api.getdealdetail

import com.privovio.backend2.realtimeaftermarket.service.api.common.Tick

/**
 * 成交明細
 */
data class StockDealDetail(
    val deals: List<Tick>?
)
