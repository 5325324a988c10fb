/*
 * Groups one purchase option's time period with its price, discount and button texts and a web
 * address.
 */
package com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity

data class CmoneyPurchaseConfig(
    val timePeriod: TimePeriod,
    val origin: String,
    val sale: String,
    val salePerMonth: String,
    val discount: String,
    val buttonText: String,
    val buttonTopText: String,
    val webUrl: String
)
