package com.privovio.backend2.forumocean.service.api.rating

/**
 * A rating of the creator by another member; createTime in seconds.
 */
data class OthersRatingComment(
    val memberId: Long?,
    val rating: Int?,
    val comment: String?,
    val createTime: Long?
)
