/*
 * Builds a ProfileRepositoryImpl from a Koin scope; the companion keeps one reusable instance of
 * this factory.
 */
package com.privovio.community.di

import com.privovio.community.model.profile.ProfileRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ProfileRepositoryDefinition : Function2<Scope, DefinitionParameters, ProfileRepositoryImpl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProfileRepositoryImpl {
		    // The result is the concrete implementation type, and both arguments are resolved by
		    // their declared types.
		    return ProfileRepositoryImpl(scope.get(),scope.get(),)
	    }

    companion object {
        
        
        val instance=  ProfileRepositoryDefinition()
    }
}
