package com.privovio.backend2.profile.service.api.queryotherprofile

import com.google.gson.annotations.SerializedName

/**
 * Another member's profile; only the fields asked for are filled.
 */
data class OtherMemberProfile(
    @SerializedName("id") val id: Long?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("image") val image: String?
)
