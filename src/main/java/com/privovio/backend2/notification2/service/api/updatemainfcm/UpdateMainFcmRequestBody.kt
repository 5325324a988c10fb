/*
 * Body for the main switch, sent as isNeedToPush, though GetMainFCMResponseBody reads isNeedPush.
 */
package com.privovio.backend2.notification2.service.api.updatemainfcm

import com.google.gson.annotations.SerializedName

data class UpdateMainFcmRequestBody(
    @SerializedName("isNeedToPush") val isNeedToPush: Boolean,
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String
)
