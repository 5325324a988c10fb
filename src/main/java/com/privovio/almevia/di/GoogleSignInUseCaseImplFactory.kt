package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.login.googlesignin.GoogleSignInUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Returns a new GoogleSignInUseCaseImpl on each call; it has no dependencies, so neither the scope
 * nor the parameters are touched.
 */
class GoogleSignInUseCaseImplFactory : Function2<Scope, DefinitionParameters, GoogleSignInUseCaseImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GoogleSignInUseCaseImpl {
        return GoogleSignInUseCaseImpl()
    }
}
