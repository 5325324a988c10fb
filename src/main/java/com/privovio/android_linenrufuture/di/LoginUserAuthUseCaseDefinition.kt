/*
 * Koin factory for LoginUserAuthUseCaseImpl that resolves its user-information shared preference
 * and its auth web client from the scope by constructor parameter type, ignoring the definition
 * parameters.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.LoginUserAuthUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginUserAuthUseCaseDefinition :
    (Scope, DefinitionParameters) -> LoginUserAuthUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginUserAuthUseCaseImpl {
        return LoginUserAuthUseCaseImpl(
            userInformationSharedPreference = scope.get(),
            authWeb = scope.get()
        )
    }
}
