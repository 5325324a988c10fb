package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * How a member reacts to an article or comment; sent as [value].
 */
enum class ReactionType(val value: Int) {
    Like(1),
    Dislike(2),
    Laugh(3),
    Money(4),
    Shock(5),
    Cry(6),
    Think(7),
    Angry(8)
}
