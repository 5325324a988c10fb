/*
 * Builds a CommunityMainViewModel from a Koin scope, mixing scope lookups with a header image
 * resource supplied by the caller.
 */
package com.privovio.community.di

import com.privovio.community.page.main.CommunityMainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CommunityMainViewModelDefinition : Function2<Scope, DefinitionParameters, CommunityMainViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommunityMainViewModel {
		    // The caller must pass the header image resource id as the first definition parameter,
		    // typed as Int.
		    val (headerImageResources: Int) = parameters
		    // The third argument is resolved by the COMMUNITY_SHARED_PREFERENCES_NAME qualifier,
		    // not by type alone.
		    return CommunityMainViewModel(scope.get(),headerImageResources,scope.get(COMMUNITY_SHARED_PREFERENCES_NAME),scope.get(),)
	    }

    companion object {
        
        
        val instance=  CommunityMainViewModelDefinition()
    }
}
