package com.privovio.almevia.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.almevia.view.password.cellphone.CellphoneRegistryPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CellphoneRegistryPasswordViewModelFactory : Function2<Scope, DefinitionParameters, CellphoneRegistryPasswordViewModel> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ): CellphoneRegistryPasswordViewModel {
        return CellphoneRegistryPasswordViewModel(
            setting = p1.get(qualifier = BACKEND2_SETTING),
            finishCellphoneSignUpUseCase = p1.get()
        )
    }
}
