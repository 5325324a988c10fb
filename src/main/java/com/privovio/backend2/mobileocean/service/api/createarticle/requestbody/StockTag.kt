package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

/**
 * The author's view of a tagged stock.
 */
enum class StockTag(val value: Int) {
    Bullish(1),
    Unchanged(0),
    Bearish(-1);

    companion object {
        /** Any other value counts as [Unchanged]. */
        fun getType(value: Int): StockTag = values().firstOrNull { it.value == value } ?: Unchanged
    }
}
