/*
 * Koin factory function that returns a new ForumPageBuilder without reading the scope or the
 * parameters.
 */
package com.privovio.community.di

import com.privovio.community.model.forum.ForumPageBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ForumPageBuilderProvider: (Scope, DefinitionParameters) -> ForumPageBuilder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumPageBuilder {
        return ForumPageBuilder()
    }
}
