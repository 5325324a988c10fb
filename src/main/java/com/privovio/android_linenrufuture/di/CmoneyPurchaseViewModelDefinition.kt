/*
 * Wires the cmoney purchase view model to its purchase-config loader and its auth updater, both
 * resolved by type from the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.view.purchase.cmoney.CmoneyPurchaseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CmoneyPurchaseViewModelDefinition :
    Function2<Scope, DefinitionParameters, CmoneyPurchaseViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): CmoneyPurchaseViewModel {
        // Parameters passed at injection time are ignored.
        return CmoneyPurchaseViewModel(
            getCmoneyPurchaseConfigs = scope.get(),
            updateAndGetAuth = scope.get(),
        )
    }
}
