/*
 * Creates the market lights use case from three repositories for other queries, commodity valid
 * time and market sign dtno, each resolved by type from the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.MarketLightsUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MarketLightsUseCaseDefinition :
    Function2<Scope, DefinitionParameters, MarketLightsUseCaseImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MarketLightsUseCaseImpl {
        // Named arguments let Kotlin infer the type of each get() from the matching constructor
        // parameter.
        return MarketLightsUseCaseImpl(
            getOtherQueryRepository = scope.get(),
            commodityValidTimeRepository = scope.get(),
            marketSignDtnoRepository = scope.get()
        )
    }
}
