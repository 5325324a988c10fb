/*
 * Creates the cellphone registration view model with a GalviLorRepository taken from the scope as
 * its only dependency. Definition parameters are ignored, so the result depends only on what the
 * scope returns.
 */
package com.privovio.almevia.di

import com.privovio.almevia.module.repository.GalviLorRepository
import com.privovio.almevia.view.visitbind.registery.RegisterCellphoneViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RegisterCellphoneViewModelFactory : Function2<Scope, DefinitionParameters, RegisterCellphoneViewModel> {
    companion object {
        val instance: RegisterCellphoneViewModelFactory = RegisterCellphoneViewModelFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterCellphoneViewModel {
        return RegisterCellphoneViewModel(
            scope.get<GalviLorRepository>()
        )
    }
}
