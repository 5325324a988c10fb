/*
 * Produces the email registration verify-code view model. It resolves two use cases from the
 * scope: one that gets the registration code and one that requests a verify code.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.almevia.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.almevia.view.verifycode.email.EmailRegistryVerifyCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class EmailRegistryVerifyCodeViewModelFactory : Function2<Scope, DefinitionParameters, EmailRegistryVerifyCodeViewModel> {
    companion object {
        val instance: EmailRegistryVerifyCodeViewModelFactory = EmailRegistryVerifyCodeViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EmailRegistryVerifyCodeViewModel {
        return EmailRegistryVerifyCodeViewModel(
            scope.get<GetEmailRegistrationCodeUseCase>(),
            scope.get<RequestEmailVerifyCodeUseCase>()
        )
    }
}
