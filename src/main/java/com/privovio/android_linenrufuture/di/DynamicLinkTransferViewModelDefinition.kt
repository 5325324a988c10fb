/*
 * Wraps construction of DynamicLinkTransferViewModel as a Koin definition function whose only
 * dependency, a DynamicLinkUseCase, comes from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.DynamicLinkUseCase
import com.privovio.android_linenrufuture.viewmodels.DynamicLinkTransferViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DynamicLinkTransferViewModelDefinition : Function2<Scope,DefinitionParameters,DynamicLinkTransferViewModel> {
    /**
     * The definition parameters are not read, so the view model is built only from what the scope
     * already holds.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DynamicLinkTransferViewModel {
        return DynamicLinkTransferViewModel(
            scope.get<DynamicLinkUseCase>()
        )
    }

    companion object {
        val instance = DynamicLinkTransferViewModelDefinition()
    }
}
