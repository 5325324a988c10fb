/*
 * Koin definition that builds FollowAuthorUseCaseImpl over the ForumOceanRepository found in the
 * scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.forum.FollowAuthorUseCaseImpl
import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class FollowAuthorUseCaseDefinition : Function2<Scope, DefinitionParameters, FollowAuthorUseCaseImpl> {
    /**
     * The scope is asked for the ForumOceanRepository interface rather than a concrete type, so
     * the use case gets whatever binding Koin holds for that interface.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FollowAuthorUseCaseImpl {
        return FollowAuthorUseCaseImpl(
            scope.get<ForumOceanRepository>()
        )
    }

    companion object {
        val instance = FollowAuthorUseCaseDefinition()
    }
}
