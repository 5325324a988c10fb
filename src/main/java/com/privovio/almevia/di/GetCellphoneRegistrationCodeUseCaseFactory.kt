/*
 * Makes a GetCellphoneRegistrationCodeUseCase around the signUpRepository resolved from the Koin
 * scope.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class GetCellphoneRegistrationCodeUseCaseFactory : Function2<Scope, DefinitionParameters, GetCellphoneRegistrationCodeUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCellphoneRegistrationCodeUseCase {
        // The repository type is inferred from the constructor parameter, and the definition
        // parameters stay unused.
        return GetCellphoneRegistrationCodeUseCase(signUpRepository = scope.get())
    }

}
