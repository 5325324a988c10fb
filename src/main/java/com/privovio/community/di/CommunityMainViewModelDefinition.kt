package com.privovio.community.di

import com.privovio.community.page.main.CommunityMainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CommunityMainViewModelDefinition : Function2<Scope, DefinitionParameters, CommunityMainViewModel> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): CommunityMainViewModel {
		    // The first definition parameter must be the header image resource Int. Destructuring
		    // fails if no parameter was passed.
		    val (headerImageResources: Int) = p2
		    return CommunityMainViewModel(p1.get(),headerImageResources,p1.get(COMMUNITY_SHARED_PREFERENCES_NAME),p1.get(),)
	    }

    companion object {
        
        
        val instance=  CommunityMainViewModelDefinition()
    }
}
