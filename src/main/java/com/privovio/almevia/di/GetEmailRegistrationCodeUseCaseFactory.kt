/*
 * Makes a GetEmailRegistrationCodeUseCase around a signUpRepository taken from the Koin scope; the
 * definition parameters are never read.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class GetEmailRegistrationCodeUseCaseFactory : Function2<Scope, DefinitionParameters, GetEmailRegistrationCodeUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetEmailRegistrationCodeUseCase {
        return GetEmailRegistrationCodeUseCase(signUpRepository = scope.get())
    }

}
