/*
 * Builds the monitor main view model from three use cases found in Koin: index and future, monitor
 * sign, and SelnoVan.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.IndexAndFutureUseCase
import com.privovio.android_linenrufuture.module.usecase.SelnoVanUseCase
import com.privovio.android_linenrufuture.module.usecase.MonitorSignUseCase
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MonitorMainViewModelDefinition :
    Function2<Scope, DefinitionParameters, MonitorMainViewModel> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): MonitorMainViewModel {
        // Arguments are passed by position, so their order must follow the MonitorMainViewModel
        // constructor; the three have different types, so a swap fails to compile.
        return MonitorMainViewModel(
            scope.get<IndexAndFutureUseCase>(),
            scope.get<MonitorSignUseCase>(),
            scope.get<SelnoVanUseCase>()
        )
    }

    companion object {
        val instance = MonitorMainViewModelDefinition()
    }
}
