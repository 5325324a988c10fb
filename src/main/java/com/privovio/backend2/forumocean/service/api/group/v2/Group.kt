/*
 * Holds a nullable id, name and memberCount, any of which may be absent.
 */
package com.privovio.backend2.forumocean.service.api.group.v2

data class Group(
    val id: Long?,
    val name: String?,
    val memberCount: Int?
)
