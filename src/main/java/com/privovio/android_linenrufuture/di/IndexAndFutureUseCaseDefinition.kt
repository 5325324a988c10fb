/*
 * Assembles the index-and-future use case from an index calculation repository and a futures
 * calculation repository, both found in Koin, and returns it as the IndexAndFutureUseCase
 * interface.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.IndexAndFutureUseCase
import com.privovio.android_linenrufuture.module.usecase.IndexAndFutureUseCaseImpl
import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepository
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class IndexAndFutureUseCaseDefinition :
    Function2<Scope, DefinitionParameters, IndexAndFutureUseCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): IndexAndFutureUseCase {
        // MonitorMainViewModelDefinition asks the scope for IndexAndFutureUseCase, so when this
        // definition is registered for that interface, it supplies the view model's first
        // dependency.
        return IndexAndFutureUseCaseImpl(
                indexRepository = scope.get<IndexCalculationRepository>(),
                futureRepository = scope.get<FuturesCalculationRepository>()
            )
    }

    companion object {
        val instance = IndexAndFutureUseCaseDefinition()
    }
}
