package com.privovio.backend2.forumocean.service.api.variable.response.interactive

/**
 * Who reacted, and how ([com.privovio.backend2.forumocean.service.api.variable.request.ReactionType] value).
 */
data class ReactionInfo(
    val memberId: Long?,
    val reactionType: Int?
)
