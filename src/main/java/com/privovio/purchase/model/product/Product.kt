package com.privovio.purchase.model.product

/**
 * Product
 */
data class Product(
    /**
     * product id
     */
    val id: String,
    /**
     * product type
     */
    val type: ProductType,
) {
    /**
     * true for when product is [ProductType.Subscription]
     */
    val isSubs: Boolean
        get() {
            // Both Consumable and NonConsumable give false, so this alone cannot tell one-time
            // products apart.
            return type == ProductType.Subscription
        }
}
