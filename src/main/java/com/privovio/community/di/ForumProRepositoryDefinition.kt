/*
 * Builds a ForumProRepository from a Koin scope; the companion keeps one reusable instance of this
 * factory.
 */
package com.privovio.community.di

import com.privovio.community.model.forum.ForumProRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ForumProRepositoryDefinition : Function2<Scope, DefinitionParameters, ForumProRepository> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ForumProRepository {
		    // The fourth argument is resolved by the COMMUNITY_FORUM_POST_LOCAL_DATASOURCE
		    // qualifier, while the first three are resolved by type alone.
		    return ForumProRepository(scope.get(),scope.get(),scope.get(),scope.get(COMMUNITY_FORUM_POST_LOCAL_DATASOURCE),)
	    }

    companion object {
        
        
        val instance=  ForumProRepositoryDefinition()
    }
}
