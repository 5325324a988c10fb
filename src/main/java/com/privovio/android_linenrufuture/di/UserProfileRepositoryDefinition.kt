package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.profile.UserProfileRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class UserProfileRepositoryDefinition : Function2<Scope, DefinitionParameters, UserProfileRepositoryImpl> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): UserProfileRepositoryImpl {
        // commonWeb resolves by type without a qualifier. If no binding exists, Koin throws when
        // this repository is built.
        return UserProfileRepositoryImpl(
            commonWeb = p1.get()
        )
    }

    companion object {
        val instance = UserProfileRepositoryDefinition()
    }
}
