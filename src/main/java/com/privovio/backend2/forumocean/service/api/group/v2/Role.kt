package com.privovio.backend2.forumocean.service.api.group.v2

/**
 * A member's role in a group; sent as [value].
 */
enum class Role(val value: Int) {
    Member(1),
    Owner(2),
    Admin(4),
    Publisher(6)
}
