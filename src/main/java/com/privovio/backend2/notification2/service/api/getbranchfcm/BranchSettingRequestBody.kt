package com.privovio.backend2.notification2.service.api.getbranchfcm

import com.google.gson.annotations.SerializedName

/**
 * One push switch of the app's branch settings (e.g. a market signal).
 */
data class BranchSettingRequestBody(
    @SerializedName("pushSettingId") val pushSettingId: Int?,
    @SerializedName("isNeedPush") val isNeedPush: Boolean?,
    @SerializedName("settingName") val settingName: String?
)
