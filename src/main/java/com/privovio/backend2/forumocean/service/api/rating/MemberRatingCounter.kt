/*
 * Pairs a nullable integer count with a nullable Double averageRating.
 */
package com.privovio.backend2.forumocean.service.api.rating

data class MemberRatingCounter(
    val count: Int?,
    val averageRating: Double?
)
