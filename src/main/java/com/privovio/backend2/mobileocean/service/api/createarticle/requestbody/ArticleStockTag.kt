/*
 * Pairs a stock id with the author's StockTag view of it.
 */
package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

data class ArticleStockTag(
    val stockId: String,
    val stockTag: StockTag
)
