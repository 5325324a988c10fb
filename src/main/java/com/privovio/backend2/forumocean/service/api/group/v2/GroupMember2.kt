package com.privovio.backend2.forumocean.service.api.group.v2

/**
 * A member of a group with the values of its [Role]s.
 */
data class GroupMember2(
    val memberId: Long?,
    val roles: List<Int>?
)
