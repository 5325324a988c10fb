package com.privovio.purchase.model.product

import com.android.billingclient.api.BillingClient

/**
 * Google 定義的商品類別
 */
sealed class ProductType(
    /**
     * billing product type, "inapp" or "subs"
     */
    val origin: String,

    /**
     * readable name of the type
     */
    val description: String,
) {
    /**
     * Maps to BillingClient.ProductType.INAPP.
     */
    object Consumable : ProductType(
        origin = BillingClient.ProductType.INAPP,
        description = "consumable",
    )

    /**
     * Maps to BillingClient.ProductType.INAPP.
     */
    object NonConsumable : ProductType(
        origin = BillingClient.ProductType.INAPP,
        description = "non-consumable",
    )

    /**
     * Maps to BillingClient.ProductType.SUBS.
     */
    object Subscription : ProductType(
        origin = BillingClient.ProductType.SUBS,
        description = "subscription",
    )

    /**
     * get all the type of product
     */
    companion object {
        /**
         * Built as a new list on every read. Consumable and NonConsumable share the INAPP origin,
         * so mapping by origin back to a type is ambiguous and must not pick one silently.
         */
        val all: List<ProductType>
            get() = listOf(Consumable, NonConsumable, Subscription)
    }
}
