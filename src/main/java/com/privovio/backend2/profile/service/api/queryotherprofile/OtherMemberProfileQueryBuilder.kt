package com.privovio.backend2.profile.service.api.queryotherprofile

import com.privovio.backend2.profile.service.api.getusergraphqlinfo.UserGraphQLInfo

/**
 * Chooses the fields of other members' profiles to ask for; build gives "{ f1 f2 }".
 */
class OtherMemberProfileQueryBuilder {
    private val fields = linkedSetOf<UserGraphQLInfo>()

    fun field(info: UserGraphQLInfo) = apply { fields += info }

    fun build(): String = fields.joinToString(" ", "{ ", " }") { it.value }
}
