package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class CommodityValidTimeRepositoryDefinition : Function2<Scope, DefinitionParameters, CommodityValidTimeRepositoryImpl> {

    override fun invoke(p1: Scope, p2: DefinitionParameters): CommodityValidTimeRepositoryImpl {
        // All five time-event use cases resolve by type without a qualifier. Each needs a
        // registered binding before this repository is requested, or Koin throws.
        return CommodityValidTimeRepositoryImpl(
            subscribeTimeEventNonFilterUseCase = p1.get(),
            unsubscribeTimeEventNonFilterUseCase = p1.get(),
            subscribeTimeEventUseCase = p1.get(),
            unsubscribeTimeEventUseCase = p1.get(),
            getCommodityValidTimeUseCase = p1.get(),
        )
    }

    companion object {
        val instance = CommodityValidTimeRepositoryDefinition()
    }
}
