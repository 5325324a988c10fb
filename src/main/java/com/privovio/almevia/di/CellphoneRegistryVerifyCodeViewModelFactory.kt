/*
 * Wires a CellphoneRegistryVerifyCodeViewModel with two use cases taken from the Koin scope, one
 * for getting the registration code and one for requesting a verify code.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.verifycode.cellphone.CellphoneRegistryVerifyCodeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CellphoneRegistryVerifyCodeViewModelFactory : Function2<Scope, DefinitionParameters, CellphoneRegistryVerifyCodeViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CellphoneRegistryVerifyCodeViewModel {
        // Each dependency is resolved from the type of its constructor parameter, and the
        // definition parameters are never read.
        return CellphoneRegistryVerifyCodeViewModel(
            getCellphoneRegistrationCodeUseCase = scope.get(),
            requestCellphoneVerifyCodeUseCase = scope.get()
        )
    }
}
