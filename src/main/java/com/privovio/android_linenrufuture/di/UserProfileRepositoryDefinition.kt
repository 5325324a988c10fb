/*
 * Provides Koin with a UserProfileRepositoryImpl built on the commonWeb dependency, resolved by
 * type from the requesting scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.profile.UserProfileRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class UserProfileRepositoryDefinition : Function2<Scope, DefinitionParameters, UserProfileRepositoryImpl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserProfileRepositoryImpl {
        return UserProfileRepositoryImpl(
            commonWeb = scope.get()
        )
    }

    companion object {
        /**
         * The class is stateless, so this one shared instance can back every creation of the
         * repository.
         */
        val instance = UserProfileRepositoryDefinition()
    }
}
