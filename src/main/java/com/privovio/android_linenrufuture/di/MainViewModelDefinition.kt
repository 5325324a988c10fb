/*
 * Koin definition lambda that constructs MainViewModel from six collaborators resolved by type.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Every dependency is looked up without a qualifier, so each of these types needs an unqualified
 * definition in the graph.
 */
val MainViewModelDefinition: Function2<Scope, DefinitionParameters, MainViewModel> = { scope, _ ->
    MainViewModel(
        indexAndFutureUseCase = scope.get(),
        marketLightsUseCase = scope.get(),
        marqueeUseCase = scope.get(),
        userAuthUseCase = scope.get(),
        getFuturesAttitudeUseCase = scope.get(),
        appRecordSharedPreference = scope.get()
    )
}
