package com.privovio.backend2.forumocean.service.api.rating

/**
 * A member's rating (1 to 5) of a creator, with a comment.
 */
data class ReviewRequest(
    val creatorId: Long,
    val rating: Int,
    val comment: String
)
