/*
 * Assembles a CellphoneRegistryPasswordViewModel from two scope lookups: a setting resolved under
 * the BACKEND2_SETTING qualifier and a FinishCellphoneSignUpUseCase resolved by type alone.
 */
package com.privovio.almevia.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.almevia.view.password.cellphone.CellphoneRegistryPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CellphoneRegistryPasswordViewModelFactory : Function2<Scope, DefinitionParameters, CellphoneRegistryPasswordViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CellphoneRegistryPasswordViewModel {
        // Without the qualifier, Koin would look up the unqualified definition of the setting type
        // instead of the named one.
        return CellphoneRegistryPasswordViewModel(
            setting = scope.get(qualifier = BACKEND2_SETTING),
            finishCellphoneSignUpUseCase = scope.get()
        )
    }
}
