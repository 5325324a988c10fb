/*
 * Creates a CommodityValidTimeRepositoryImpl for Koin from five use cases, each resolved by type
 * from the calling scope, and ignores the definition parameters.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CommodityValidTimeRepositoryDefinition : Function2<Scope, DefinitionParameters, CommodityValidTimeRepositoryImpl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CommodityValidTimeRepositoryImpl {
        // Each argument is resolved on its own, so each of the five use-case types needs its own
        // unqualified binding or creation fails.
        return CommodityValidTimeRepositoryImpl(
            subscribeTimeEventNonFilterUseCase = scope.get(),
            unsubscribeTimeEventNonFilterUseCase = scope.get(),
            subscribeTimeEventUseCase = scope.get(),
            unsubscribeTimeEventUseCase = scope.get(),
            getCommodityValidTimeUseCase = scope.get(),
        )
    }

    companion object {
        val instance = CommodityValidTimeRepositoryDefinition()
    }
}
