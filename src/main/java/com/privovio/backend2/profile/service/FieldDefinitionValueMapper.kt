/*
 * Function object that returns a GraphQLFieldDefinition's value, typed as Any, wherever a mapper
 * function is expected.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.variable.GraphQLFieldDefinition

internal object FieldDefinitionValueMapper : (GraphQLFieldDefinition) -> Any {

    override fun invoke(definition: GraphQLFieldDefinition): Any {
        return definition.value
    }
}
