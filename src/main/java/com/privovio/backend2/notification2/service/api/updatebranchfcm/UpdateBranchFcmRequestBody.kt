/*
 * Body for one branch switch; its key is isNeedToPush, while BranchSettingRequestBody reads the
 * switch from isNeedPush.
 */
package com.privovio.backend2.notification2.service.api.updatebranchfcm

import com.google.gson.annotations.SerializedName

data class UpdateBranchFcmRequestBody(
    @SerializedName("isNeedToPush") val isNeedToPush: Boolean,
    @SerializedName("pushSettingId") val pushSettingId: Int,
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String
)
