/*
 * Provides a FinishCellphoneSignUpUseCase backed by the signUpRepository resolved from the Koin
 * scope.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class FinishCellphoneSignUpUseCaseFactory : Function2<Scope, DefinitionParameters, FinishCellphoneSignUpUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FinishCellphoneSignUpUseCase {
        // Definition parameters are not consulted, so callers cannot supply a different repository
        // per request.
        return FinishCellphoneSignUpUseCase(
            signUpRepository = scope.get(),
        )
    }
}
