/*
 * Defines four receipt shapes, one per store and purchase kind, each holding a token and a product
 * id. The Google ones write the token as googleToken and the Huawei ones as purchaseToken.
 */
package com.privovio.backend2.billing.service.common

import com.google.gson.annotations.SerializedName

/**
 * Store receipts sent for verification: the purchase token and its product.
 */
data class InAppGoogleReceipt(
    @SerializedName("googleToken") val googleToken: String,
    @SerializedName("productId") val productId: String
)

/**
 * This has the same fields and keys as InAppGoogleReceipt, but as a separate type it cannot be
 * passed where the in-app body is expected.
 */
data class SubGoogleReceipt(
    @SerializedName("googleToken") val googleToken: String,
    @SerializedName("productId") val productId: String
)

data class InAppHuaweiReceipt(
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("productId") val productId: String
)

data class SubHuaweiReceipt(
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("productId") val productId: String
)
