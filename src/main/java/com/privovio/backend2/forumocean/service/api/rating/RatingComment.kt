/*
 * Holds creatorId, memberId, rating and comment, each nullable and compared by value.
 */
package com.privovio.backend2.forumocean.service.api.rating

data class RatingComment(
    val creatorId: Long?,
    val memberId: Long?,
    val rating: Int?,
    val comment: String?
)
