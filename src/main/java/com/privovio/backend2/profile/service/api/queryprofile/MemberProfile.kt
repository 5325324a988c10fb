package com.privovio.backend2.profile.service.api.queryprofile

import com.google.gson.annotations.SerializedName

/**
 * The member's own profile; only the fields asked for are filled.
 */
data class MemberProfile(
    @SerializedName("id") val id: Long?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("cellphoneNumber") val cellphoneNumber: String?
)
