/*
 * Creates a CellphoneRegistryFlowSuccessViewModel that takes no dependencies, so both the scope
 * and the definition parameters go unused and each invoke returns a fresh instance.
 */
package com.privovio.almevia.di

import com.privovio.almevia.view.flowsuccess.cellphone.CellphoneRegistryFlowSuccessViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Internal, so this factory can only be referenced from inside its own module.
 */
internal class CellphoneRegistryFlowSuccessViewModelFactory : Function2<Scope, DefinitionParameters, CellphoneRegistryFlowSuccessViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CellphoneRegistryFlowSuccessViewModel {
        return CellphoneRegistryFlowSuccessViewModel()
    }
}
