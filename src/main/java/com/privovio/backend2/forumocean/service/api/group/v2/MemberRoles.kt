/*
 * Holds a nullable list of integer role ids, which may be empty or null.
 */
package com.privovio.backend2.forumocean.service.api.group.v2

data class MemberRoles(val roleIds: List<Int>?)
