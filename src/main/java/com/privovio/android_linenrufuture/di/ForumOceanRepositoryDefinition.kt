/*
 * Builds ForumOceanRepositoryImpl for Koin on top of the ForumOceanWeb service taken from the
 * scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.forum.ForumOceanRepositoryImpl
import com.privovio.backend2.forumocean.service.ForumOceanWeb
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ForumOceanRepositoryDefinition : Function2<Scope, DefinitionParameters, ForumOceanRepositoryImpl> {
    /**
     * This function returns the concrete ForumOceanRepositoryImpl, while other definitions in this
     * package ask the scope for the ForumOceanRepository interface.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumOceanRepositoryImpl {
        return ForumOceanRepositoryImpl(scope.get<ForumOceanWeb>())
    }

    companion object {
        val instance = ForumOceanRepositoryDefinition()
    }
}
