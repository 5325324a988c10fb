/*
 * Wraps a single Huawei subscription receipt with the app id and member guid, serialized by Gson
 * under these keys.
 */
package com.privovio.backend2.billing.service.api.verifyhuaweisubreceipt

import com.privovio.backend2.billing.service.common.SubHuaweiReceipt
import com.google.gson.annotations.SerializedName

data class VerifyHuaweiSubReceiptRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("receipt") val receipt: SubHuaweiReceipt
)
