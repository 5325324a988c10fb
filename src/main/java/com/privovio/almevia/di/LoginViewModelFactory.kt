/*
 * Builds the LoginViewModel by mixing a scope lookup for the Google sign-in use case with a
 * CheckInputUseCaseImpl constructed here.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.cache.LoginCacheDatabase
import com.privovio.almevia.module.usecase.login.checkinput.CheckInputUseCaseImpl
import com.privovio.almevia.view.login.LoginViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class LoginViewModelFactory : Function2<Scope, DefinitionParameters, LoginViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoginViewModel {
        // CheckInputUseCaseImpl is not resolved from the scope, so each call creates a new one.
        // Its login-info DAO comes from LoginCacheDatabase, obtained through the Android context
        // registered with Koin.
        return LoginViewModel(
            googleSignInUseCase = scope.get(),
            checkInputUseCase = CheckInputUseCaseImpl(LoginCacheDatabase.getInstance(scope.androidContext()).loginInfoDao())
        )
    }
}
