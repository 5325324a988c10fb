/*
 * JSON body of the push token update; SerializedName fixes its keys appId, guid and token.
 */
package com.privovio.backend2.notification.service.api

import com.google.gson.annotations.SerializedName

data class UpdateMemberPushTokenRequestBody(
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String,
    @SerializedName("token") val token: String
)
