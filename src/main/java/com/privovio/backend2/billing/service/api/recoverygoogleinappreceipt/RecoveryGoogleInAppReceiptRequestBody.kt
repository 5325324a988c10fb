/*
 * The body sent by the Google in-app recovery call.
 */
package com.privovio.backend2.billing.service.api.recoverygoogleinappreceipt

import com.privovio.backend2.billing.service.common.InAppGoogleReceipt
import com.google.gson.annotations.SerializedName

/**
 * Receipts go out as a JSON array under "receipts", each one serialized by Gson from
 * InAppGoogleReceipt.
 */
data class RecoveryGoogleInAppReceiptRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("receipts") val receipts: List<InAppGoogleReceipt>
)
