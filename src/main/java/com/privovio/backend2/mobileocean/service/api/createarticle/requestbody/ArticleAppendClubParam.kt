package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

/**
 * Where a new article goes: the club channel, and whether it is posted as the club.
 */
data class ArticleAppendClubParam(
    val clubChannelId: Long,
    val useClubToPost: Boolean
)
