/*
 * Builds IndexCalculationRepositoryImpl from several parts: an index-commodity use case,
 * subscribe-and-get and unsubscribe use cases for calculation data, a real-time after-market web
 * service, the commodity valid-time repository and a qualified Gson. Two differently qualified
 * AdditionalInformationRepository bindings feed it. STOCK_COMMODITY_QUALIFIER backs the commodity
 * list, and STOCK_CALCULATION_QUALIFIER backs the calculation use cases.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.CommodityValidTimeRepository
import com.privovio.android_linenrufuture.repositories.IndexCalculationRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 指數及時價
 */
class IndexCalculationRepositoryDefinition : Function2<Scope, DefinitionParameters, IndexCalculationRepositoryImpl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): IndexCalculationRepositoryImpl {
        // The commodity side gets a GetAllUseCase over the commodity-qualified repository.
        // Calculation lookups go through GetTargetAfterSubscribeTargetUseCase, which is built from
        // a SubscribeUseCase and a GetTargetUseCase over the calculation-qualified repository. An
        // UnsubscribeUseCase over that same calculation repository is passed separately. All four
        // use cases are created fresh on each call. Gson is requested under BACKEND2_GSON, the
        // same qualifier RemoteConfigRepositoryDefinition uses.
        return IndexCalculationRepositoryImpl(
            indexCommodityUseCase = GetAllUseCase(
                repository = scope.get<AdditionalInformationRepository>(STOCK_COMMODITY_QUALIFIER)
            ),
            calculationSubscribeUseCase = GetTargetAfterSubscribeTargetUseCase(
                subscribeUseCase = SubscribeUseCase(
                    repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
                ),
                getTargetUseCase = GetTargetUseCase(
                    repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
                )
            ),
            calculationUnsubscribeUseCase = UnsubscribeUseCase(
                repository = scope.get<AdditionalInformationRepository>(STOCK_CALCULATION_QUALIFIER)
            ),
            realTimeAfterMarketWeb = scope.get<RealTimeAfterMarketWeb>(),
            commodityValidTimeRepository = scope.get<CommodityValidTimeRepository>(),
            gson = scope.get<Gson>(qualifier = BACKEND2_GSON)
        )
    }

    companion object {
        val instance = IndexCalculationRepositoryDefinition()
    }
}
