/*
 * Creates an UnsubscribeTimeEventUseCase for Koin, passing it the repository the requesting scope
 * holds under STOCK_CALCULATION_QUALIFIER; definition parameters are ignored.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Unsubscribe time event use case definition
 */
class UnsubscribeTimeEventUseCaseDefinition : Function2<Scope, DefinitionParameters, UnsubscribeTimeEventUseCase>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnsubscribeTimeEventUseCase {
        // The qualifier narrows the lookup, so a repository bound without it, or under another
        // qualifier, does not satisfy this definition.
        return UnsubscribeTimeEventUseCase(
            repository = scope.get(
                qualifier = STOCK_CALCULATION_QUALIFIER
            )
        )
    }

    companion object {
        val instance = UnsubscribeTimeEventUseCaseDefinition()
    }
}
