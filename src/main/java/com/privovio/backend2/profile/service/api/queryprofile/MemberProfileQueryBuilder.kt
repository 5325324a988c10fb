package com.privovio.backend2.profile.service.api.queryprofile

import com.privovio.backend2.profile.service.api.variable.GraphQLFieldDefinition

/**
 * Chooses the fields of the member's own profile to ask for; build gives "{ f1 f2 }".
 */
class MemberProfileQueryBuilder {
    private val fields = linkedSetOf<GraphQLFieldDefinition>()

    fun field(definition: GraphQLFieldDefinition) = apply { fields += definition }

    fun build(): String = fields.joinToString(" ", "{ ", " }") { it.value }
}
