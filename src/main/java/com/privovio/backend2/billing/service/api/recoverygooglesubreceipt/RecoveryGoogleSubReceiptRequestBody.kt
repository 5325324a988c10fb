/*
 * The body sent by the Google subscription recovery call.
 */
package com.privovio.backend2.billing.service.api.recoverygooglesubreceipt

import com.privovio.backend2.billing.service.common.SubGoogleReceipt
import com.google.gson.annotations.SerializedName

/**
 * Has the same shape as the in-app recovery body but holds SubGoogleReceipt entries.
 */
data class RecoveryGoogleSubReceiptRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("receipts") val receipts: List<SubGoogleReceipt>
)
