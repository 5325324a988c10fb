/*
 * Body that sends several branch switches at once under the key pushSetting, with one appId and
 * guid for all.
 */
package com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody

import com.google.gson.annotations.SerializedName

data class UpdateBranchFcmListRequestBody(
    @SerializedName("pushSetting") val pushSetting: List<PushSetting>,
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String
)

/**
 * Element of that list; also the parameter type of updateBranchFcmMultipleSettings.
 */
data class PushSetting(
    @SerializedName("pushSettingId") val pushSettingId: Int,
    @SerializedName("isNeedToPush") val isNeedToPush: Boolean
)
