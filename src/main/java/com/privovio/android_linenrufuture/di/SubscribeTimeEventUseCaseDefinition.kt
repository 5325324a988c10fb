/*
 * Creates a SubscribeTimeEventUseCase for Koin, backed by the repository bound under
 * STOCK_CALCULATION_QUALIFIER.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.domain_additionalinformation.usecase.SubscribeTimeEventUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class SubscribeTimeEventUseCaseDefinition : Function2<Scope, DefinitionParameters, SubscribeTimeEventUseCase>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SubscribeTimeEventUseCase {
        // Lookup uses the qualifier, so only the binding registered with
        // STOCK_CALCULATION_QUALIFIER matches; an unqualified repository of the same type is not
        // picked up.
        return SubscribeTimeEventUseCase(
            repository = scope.get(
                qualifier = STOCK_CALCULATION_QUALIFIER
            )
        )
    }
    companion object {
        val instance = SubscribeTimeEventUseCaseDefinition()
    }
}
