package com.privovio.community.di

import com.privovio.community.model.profile.ProfileRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ProfileRepositoryDefinition : Function2<Scope, DefinitionParameters, ProfileRepositoryImpl> {

    /**
     * Both constructor arguments are resolved from the scope by type. Passed parameters are not
     * used.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): ProfileRepositoryImpl {
		    return ProfileRepositoryImpl(p1.get(),p1.get(),)
	    }

    companion object {
        
        
        val instance=  ProfileRepositoryDefinition()
    }
}
