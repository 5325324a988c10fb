/*
 * Koin definition lambda producing a SubscribeTimeEventNonFilterUseCase.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventNonFilterUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The repository comes from STOCK_CALCULATION_QUALIFIER, the same qualifier that the calculation
 * and other-query use cases read.
 */
val SubscribeTimeEventNonFilterUseCaseDefinition: Function2<Scope, DefinitionParameters, SubscribeTimeEventNonFilterUseCase> = { scope, _ ->
    SubscribeTimeEventNonFilterUseCase(
        repository = scope.get(qualifier = STOCK_CALCULATION_QUALIFIER)
    )
}
