/*
 * A stock entry whose market type is a MarketType rather than an Int.
 */
package com.privovio.backend2.customgroup2.service.api.data

data class Stock(
    val id: String?,
    val name: String?,
    val marketType: MarketType?
)
