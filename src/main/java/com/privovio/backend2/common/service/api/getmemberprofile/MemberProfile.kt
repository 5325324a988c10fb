package com.privovio.backend2.common.service.api.getmemberprofile

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.google.gson.annotations.SerializedName

/**
 * The member's profile: nickname, head photo, login email, Facebook and forum channel.
 */
data class MemberProfile(
    @SerializedName("ChannelId") val channelId: Long?,
    @SerializedName("NickName") val nickName: String?,
    @SerializedName("Email") val email: String?,
    @SerializedName("ImagePath") val imagePath: String?,
    @SerializedName("HasBindedFb") val hasBindedFb: Boolean?,
    @SerializedName("IsUseFbImage") val isUseFbImage: Boolean?,
    @SerializedName("FbImage") val fbImage: String?,
    @SerializedName("ChannelImage") val channelImage: String?
) : CMoneyError()
