/*
 * Builds FuturesCalculationRepositoryImpl for Koin by wrapping repositories taken from the scope
 * in use cases. The commodity use case reads the repository registered under
 * STOCK_COMMODITY_QUALIFIER. Subscribe, get-target and unsubscribe each read the one under
 * STOCK_CALCULATION_QUALIFIER. Gson is taken under BACKEND2_GSON.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.FuturesCalculationRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetAfterSubscribeTargetUseCase
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Use cases are created fresh on every invocation. GetTargetAfterSubscribeTargetUseCase gets its
 * own SubscribeUseCase and GetTargetUseCase built inline, so they cannot be replaced through Koin.
 */
val FuturesCalculationRepositoryDefinition: Function2<Scope, DefinitionParameters, FuturesCalculationRepositoryImpl> =
    { scope, _ ->

        FuturesCalculationRepositoryImpl(
            indexCommodityGetAllUseCase = GetAllUseCase(repository = scope.get(qualifier = STOCK_COMMODITY_QUALIFIER)),
            calculationSubscribeUseCase = GetTargetAfterSubscribeTargetUseCase(subscribeUseCase = SubscribeUseCase(repository = scope.get(qualifier = STOCK_CALCULATION_QUALIFIER)),
                                                                                        getTargetUseCase = GetTargetUseCase(repository = scope.get(qualifier = STOCK_CALCULATION_QUALIFIER))),
            calculationUnsubscribeUseCase = UnsubscribeUseCase(repository = scope.get(qualifier = STOCK_CALCULATION_QUALIFIER)),
            gson = scope.get(qualifier = BACKEND2_GSON)
        )
    }
