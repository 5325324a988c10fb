/*
 * Builds the cellphone registration password view model from the shared preference manager and a
 * GalviLorRepository. Both are resolved by type from the scope, and the parameters argument is
 * unused.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.repository.GalviLorRepository
import com.privovio.almevia.util.AlmeViaSharedPreferenceManager
import com.privovio.almevia.view.visitbind.registery.RegisterCellphonePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RegisterCellphonePasswordViewModelFactory : Function2<Scope, DefinitionParameters, RegisterCellphonePasswordViewModel> {
    companion object {
        val instance: RegisterCellphonePasswordViewModelFactory = RegisterCellphonePasswordViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterCellphonePasswordViewModel {
        return RegisterCellphonePasswordViewModel(
            scope.get<AlmeViaSharedPreferenceManager>(),
            scope.get<GalviLorRepository>()
        )
    }
}
