package com.privovio.backend2.billing.service.api.getproductinfo

import com.google.gson.annotations.SerializedName

data class GetProductInfoRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String
)

/**
 * A product the app sells, by its store product id.
 */
data class ProductInformation(
    @SerializedName("productId") val productId: String?
)
