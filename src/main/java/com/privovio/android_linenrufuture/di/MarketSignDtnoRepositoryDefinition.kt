package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.MarketSignDtnoRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MarketSignDtnoRepositoryDefinition : Function2<Scope, DefinitionParameters, MarketSignDtnoRepositoryImpl> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): MarketSignDtnoRepositoryImpl {
        // gson is taken under BACKEND2_GSON, the same qualified instance the URL interceptor gets,
        // rather than an unqualified Gson binding.
        return MarketSignDtnoRepositoryImpl(
            realTimeAfterMarketWeb = p1.get(),
            gson = p1.get(
                qualifier = BACKEND2_GSON
            )
        )
    }

    companion object {
        val instance = MarketSignDtnoRepositoryDefinition()
    }
}
