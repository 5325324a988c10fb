package com.privovio.almevia.module.variable

/**
 * create class for MemberProfileApi data
 * @param responseCode API response code
 * @param channelId member channelId
 * @param nickName member nickname
 * @param email member email
 * @param imagePath if use FB image , then fill this msg with FB image
 * @param hasBindedFb check wheneverrr has binded Fb?
 * @param isUseFbImage check does use FB image?
 * @param fBImage Fb Image url
 * @param channelImage Channel Image url
 */
class MemberProfile(
    val responseCode: Int,
    val channelId: Long,
    val nickName: String,
    val email: String,
    val imagePath: String,
    val hasBindedFb: Boolean,
    val isUseFbImage : Boolean,
    val fBImage: String,
    val channelImage: String
)
