/*
 * Body setting the push type of one club; pushSettingType and clubId mirror
 * ClubFcmSettingResponseBody's fields, here non-null.
 */
package com.privovio.backend2.notification2.service.api.updateclubfcm

import com.google.gson.annotations.SerializedName

data class UpdateClubFcmRequestBody(
    @SerializedName("pushSettingType") val pushSettingType: Int,
    @SerializedName("clubId") val clubId: Long,
    @SerializedName("appId") val appId: Int,
    @SerializedName("guid") val guid: String
)
