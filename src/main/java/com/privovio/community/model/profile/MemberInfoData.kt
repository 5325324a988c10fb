/*
 * Gson-mapped member record whose nullable fields read the JSON keys id, nickname and image.
 */
package com.privovio.community.model.profile

import com.google.gson.annotations.SerializedName

data class MemberInfoData(
    @SerializedName("id")
    val memberId: Long?,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("image")
    val avatarImage: String?
)
