/*
 * Koin factory for AddOrModifySelnoVanViewModel that pulls both of its use cases,
 * indexAndFutureUseCase and selnoVanUseCase, from the scope by their declared types, while the
 * definition parameters go unused.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.view.monitor.selnovan.AddOrModifySelnoVanViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AddOrModifySelnoVanViewModelDefinition :
    (Scope, DefinitionParameters) -> AddOrModifySelnoVanViewModel {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AddOrModifySelnoVanViewModel {
        return AddOrModifySelnoVanViewModel(
            indexAndFutureUseCase = scope.get(),
            selnoVanUseCase = scope.get()
        )
    }
}
