/*
 * Koin definition function for the cellphone forgot-password success view model; it ignores scope
 * and parameters, so each call returns a new, argument-free instance.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.flowsuccess.cellphone.CellphoneForgotPasswordFlowSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CellphoneForgotPasswordFlowSuccessViewModelFactory :
    (Scope, DefinitionParameters) -> CellphoneForgotPasswordFlowSuccessViewModel {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CellphoneForgotPasswordFlowSuccessViewModel {
        return CellphoneForgotPasswordFlowSuccessViewModel()
    }
}
