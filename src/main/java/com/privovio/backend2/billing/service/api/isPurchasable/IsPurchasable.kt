/*
 * The request names the app and the member guid, and the answer says whether a purchase may go
 * ahead.
 */
package com.privovio.backend2.billing.service.api.isPurchasable

import com.google.gson.annotations.SerializedName

data class IsPurchasableRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String
)

/**
 * A missing field gives null, which callers must handle apart from false.
 */
data class IsPurchasableResponseBody(
    @SerializedName("isPurchasable") val isPurchasable: Boolean?
)
