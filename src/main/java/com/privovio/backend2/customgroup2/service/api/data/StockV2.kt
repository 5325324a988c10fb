/*
 * Same shape as Stock, but the market type is a MarketTypeV2.
 */
package com.privovio.backend2.customgroup2.service.api.data

data class StockV2(
    val id: String?,
    val name: String?,
    val marketType: MarketTypeV2?
)
