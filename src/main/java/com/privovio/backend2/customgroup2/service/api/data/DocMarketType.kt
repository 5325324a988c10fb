package com.privovio.backend2.customgroup2.service.api.data

/**
 * Market type of a group document, sent as its number.
 */
enum class DocMarketType(val value: Int) {
    All(0),
    Stock(1),
    Broker(2),
    Warrant(3),
    UsaStock(4),
    Bond(5);

    companion object {
        fun fromValue(value: Int): DocMarketType? = values().find { it.value == value }
    }
}
