/*
 * Wraps a single Google in-app receipt with the app id and member guid, serialized by Gson under
 * these keys.
 */
package com.privovio.backend2.billing.service.api.verifygoogleinappreceipt

import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.google.gson.annotations.SerializedName

data class VerifyGoogleInAppReceiptRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("receipt") val receipt: InAppGoogleReceipt
)
