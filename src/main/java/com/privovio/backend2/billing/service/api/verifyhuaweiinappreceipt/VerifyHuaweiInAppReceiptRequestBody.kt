/*
 * Wraps a single Huawei in-app receipt with the app id and member guid, serialized by Gson under
 * these keys.
 */
package com.privovio.backend2.billing.service.api.verifyhuaweiinappreceipt

import com.privovio.backend2.billing.service.common.InAppHuaweiReceipt
import com.google.gson.annotations.SerializedName

data class VerifyHuaweiInAppReceiptRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("receipt") val receipt: InAppHuaweiReceipt
)
