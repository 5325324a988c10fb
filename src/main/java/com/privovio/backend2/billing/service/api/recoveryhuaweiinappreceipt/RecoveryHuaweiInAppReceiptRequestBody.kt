/*
 * Carries an app id, a member guid and a list of Huawei in-app receipts, which Gson writes under
 * the keys shown.
 */
package com.privovio.backend2.billing.service.api.recoveryhuaweiinappreceipt

import com.privovio.backend2.billing.service.common.InAppHuaweiReceipt
import com.google.gson.annotations.SerializedName

data class RecoveryHuaweiInAppReceiptRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("receipts") val receipts: List<InAppHuaweiReceipt>
)
