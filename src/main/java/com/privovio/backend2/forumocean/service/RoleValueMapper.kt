/*
 * Maps a Role to its integer value, through one shared instance.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.forumocean.service.api.group.v2.Role

/**
 * Role value mapper.
 */
internal class RoleValueMapper: (Role) -> Int {
    override fun invoke(role: Role): Int {
        return role.value
    }

    companion object {
        val instance = RoleValueMapper()
    }
}
