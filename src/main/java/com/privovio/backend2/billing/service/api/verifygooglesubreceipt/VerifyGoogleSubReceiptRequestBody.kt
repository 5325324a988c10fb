/*
 * Wraps a single Google subscription receipt with the app id and member guid, serialized by Gson
 * under these keys.
 */
package com.privovio.backend2.billing.service.api.verifygooglesubreceipt

import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.google.gson.annotations.SerializedName

data class VerifyGoogleSubReceiptRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("receipt") val receipt: SubGoogleReceipt
)
