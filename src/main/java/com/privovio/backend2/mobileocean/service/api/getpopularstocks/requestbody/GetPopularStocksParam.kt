/*
 * Arguments for getPopularStocks, sent as its count and marketType query values.
 */
package com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody

data class GetPopularStocksParam(
    val count: Int,
    val marketType: Int
)
