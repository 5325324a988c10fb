/*
 * Produces a FinishEmailSignUpUseCase whose signUpRepository is looked up in the Koin scope by
 * type; nothing from the definition parameters is used.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class FinishEmailSignUpUseCaseFactory : Function2<Scope, DefinitionParameters, FinishEmailSignUpUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FinishEmailSignUpUseCase {
        return FinishEmailSignUpUseCase(signUpRepository = scope.get())
    }
}
