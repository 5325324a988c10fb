/*
 * Builds UserProfileUseCaseImpl for Koin from the user-information preference store, the user
 * profile repository and the login auth use case, all taken from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.UserProfileUseCaseImpl
import com.privovio.android_linenrufuture.repositories.profile.UserProfileRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 使用者資料
 */
internal class UserProfileUseCaseDefinition : Function2<Scope, DefinitionParameters, UserProfileUseCaseImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserProfileUseCaseImpl {
        // Arguments are positional and must follow the constructor order of
        // UserProfileUseCaseImpl. Because the class is internal, only code in the same module can
        // reference this definition or its shared instance.
        return UserProfileUseCaseImpl(
            scope.get<UserInformationSharedPreference>(),
            scope.get<UserProfileRepository>(),
            scope.get<LoginUserAuthUseCase>()
        )
    }

    companion object {
        val instance = UserProfileUseCaseDefinition()
    }
}
