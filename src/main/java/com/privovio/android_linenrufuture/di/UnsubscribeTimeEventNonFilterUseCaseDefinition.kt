/*
 * Builds an UnsubscribeTimeEventNonFilterUseCase for Koin, giving it the repository resolved by
 * type together with STOCK_CALCULATION_QUALIFIER from the requesting scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.domain_additionalinformation.usecase.UnsubscribeTimeEventNonFilterUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class UnsubscribeTimeEventNonFilterUseCaseDefinition : Function2<Scope, DefinitionParameters, UnsubscribeTimeEventNonFilterUseCase>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UnsubscribeTimeEventNonFilterUseCase {
        // If no binding of the repository type carries that qualifier, scope.get throws and this
        // use case cannot be created.
        return UnsubscribeTimeEventNonFilterUseCase(
            repository = scope.get(
                qualifier = STOCK_CALCULATION_QUALIFIER
            )
        )
    }
    companion object {
        val instance = UnsubscribeTimeEventNonFilterUseCaseDefinition()
    }
}
