package com.privovio.backend2.notification2.service.api.getclubfcm

import com.google.gson.annotations.SerializedName

/**
 * The member's push setting for a club.
 */
data class ClubFcmSettingResponseBody(
    @SerializedName("clubId") val clubId: Long?,
    @SerializedName("pushSettingType") val pushSettingType: Int?
)
