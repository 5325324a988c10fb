/*
 * Adds helpers to ProductDetails for picking the first subscription offer, checking the product
 * type and turning a product into JSON text. toJsonString first builds the one-time price object
 * and the array of subscription offers as separate strings. Each offer holds its tags and pricing
 * phases. These strings are then placed, unquoted, as values under the top-level keys using the
 * StringBuilderExt helpers.
 */
package com.privovio.purchase.extension

import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.ProductDetails

/** 主要方案。
 */
val ProductDetails.defaultSubscriptionOfferDetails: ProductDetails.SubscriptionOfferDetails?
    get() = subscriptionOfferDetails?.firstOrNull()

/** 判斷是否為訂閱制。
 */
fun ProductDetails.isSubs(): Boolean {
    // Any other product type gives false.
    return productType == ProductType.SUBS
}

/**
 * 將內容轉換成Json字串
 */
fun ProductDetails.toJsonString(): String {
    val json = buildStringWithCurlyBracket {
        // This is null when the product has no one-time offer, so its key below is written as
        // null.
        val oneTimePurchaseDetails =
            oneTimePurchaseOfferDetails?.let { offerDetails ->
                buildStringWithCurlyBracket {
                    appendJsonString("formattedPrice", offerDetails.formattedPrice)
                    appendComma()
                    // Micros are written as a bare number, e.g. 1990000 for a price of 1.99.
                    appendJsonValue("priceAmountMicros", offerDetails.priceAmountMicros)
                    appendComma()
                    appendJsonString("priceCurrencyCode", offerDetails.priceCurrencyCode)
                }
            }

        val subscriptionDetails =
            subscriptionOfferDetails?.takeIf { it.isNotEmpty() }?.let {
                buildStringWithBracket {
                    this@toJsonString.subscriptionOfferDetails?.forEach { offerDetails ->
                        append("{")
                        val offerTags =
                            buildString {
                                append("[")
                                // Each tag is wrapped in quotes and joined with commas, so tags a
                                // and b give ["a","b"] and no tags give [].
                                offerDetails.offerTags.joinToString(",") { offerTag -> offerTag.withEscapeQuotes() }
                                    .let { append(it) }
                                append("]")
                            }
                        // Phases are collected in list order into one bracketed string before the
                        // offer's own fields are written.
                        val pricingPhases =
                            buildStringWithBracket {
                                offerDetails.pricingPhases.pricingPhaseList.forEach { phase ->
                                    append("{")
                                    appendJsonValue("billingCycleCount", phase.billingCycleCount)
                                    appendComma()
                                    appendJsonValue("recurrenceMode", phase.recurrenceMode)
                                    appendComma()
                                    appendJsonValue("priceAmountMicros", phase.priceAmountMicros)
                                    appendComma()
                                    appendJsonString("billingPeriod", phase.billingPeriod)
                                    appendComma()
                                    appendJsonString("formattedPrice", phase.formattedPrice)
                                    appendComma()
                                    appendJsonString("priceCurrencyCode", phase.priceCurrencyCode)
                                    append("}")
                                }
                            }

                        appendJsonString("offerToken", offerDetails.offerToken)
                        appendComma()
                        // offerTags and pricingPhases are already-built strings, so
                        // appendJsonValue inserts them without adding quotes.
                        appendJsonValue("offerTags", offerTags)
                        appendComma()
                        appendJsonValue("pricingPhases", pricingPhases)
                        append("}")
                    }
                }
            }

        // 組出Json字串
        appendJsonString("title", title)
        appendComma()
        appendJsonString("description", description)
        appendComma()
        appendJsonString("name", name)
        appendComma()
        appendJsonString("productId", productId)
        appendComma()
        appendJsonString("productType", productType)
        appendComma()
        // A null nested part prints as the bare word null, e.g.
        // "oneTimePurchaseOfferDetails":null.
        appendJsonValue("oneTimePurchaseOfferDetails", oneTimePurchaseDetails)
        appendComma()
        appendJsonValue("subscriptionOfferDetails", subscriptionDetails)
    }

    return json
}
