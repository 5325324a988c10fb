/*
 * Carries an app id, a member guid and a list of Huawei subscription receipts, serialized by Gson
 * under these keys.
 */
package com.privovio.backend2.billing.service.api.recoveryhuaweisubreceipt

import com.privovio.backend2.billing.service.common.SubHuaweiReceipt
import com.google.gson.annotations.SerializedName

data class RecoveryHuaweiSubReceiptRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("receipts") val receipts: List<SubHuaweiReceipt>
)
