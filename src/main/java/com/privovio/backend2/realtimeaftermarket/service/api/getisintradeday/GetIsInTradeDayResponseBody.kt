/*
 * Trade-day answer without error fields; isInTradeDay is nullable, so callers must handle the
 * unknown case.
 */
package com.privovio.backend2.realtimeaftermarket.service.api.getisintradeday

data class GetIsInTradeDayResponseBody(
    val isInTradeDay: Boolean?
)
