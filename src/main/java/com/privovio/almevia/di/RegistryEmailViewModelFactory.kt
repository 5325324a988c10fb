/*
 * Assembles the email registration view model from a Google sign-in use case and the email
 * verify-code request use case. Both are resolved from the scope and passed by name.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.almevia.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.almevia.view.registery.email.RegistryEmailViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RegistryEmailViewModelFactory : Function2<Scope, DefinitionParameters, RegistryEmailViewModel> {
    companion object {
        val instance: RegistryEmailViewModelFactory = RegistryEmailViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegistryEmailViewModel {
        return RegistryEmailViewModel(
            googleSignInUseCase = scope.get<GoogleSignInUseCase>(),
            requestEmailVerifyCodeUseCase = scope.get<RequestEmailVerifyCodeUseCase>()
        )
    }
}
