/*
 * Builds a MarketSignDtnoRepositoryImpl for Koin from a web dependency and a Gson instance, both
 * taken from the calling scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.MarketSignDtnoRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MarketSignDtnoRepositoryDefinition : Function2<Scope, DefinitionParameters, MarketSignDtnoRepositoryImpl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MarketSignDtnoRepositoryImpl {
        // realTimeAfterMarketWeb resolves by type alone, while gson must be the binding registered
        // under BACKEND2_GSON; an unqualified Gson binding will not match.
        return MarketSignDtnoRepositoryImpl(
            realTimeAfterMarketWeb = scope.get(),
            gson = scope.get(
                qualifier = BACKEND2_GSON
            )
        )
    }

    companion object {
        val instance = MarketSignDtnoRepositoryDefinition()
    }
}
