/*
 * Builds GetOtherQueryRepositoryImpl for Koin from three use cases over the repository under
 * STOCK_CALCULATION_QUALIFIER, plus the BACKEND2_GSON Gson instance. The repository receives a
 * plain GetOtherQueryUseCase and a composite that pairs SubscribeUseCase with another
 * GetOtherQueryUseCase. It also receives an UnsubscribeUseCase.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.repositories.GetOtherQueryRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryAfterSubscribeOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.SubscribeUseCase
import com.privovio.domain_additionalinformation.usecase.UnsubscribeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The composite is handed a separate GetOtherQueryUseCase rather than getOtherQueryUseCase, so the
 * two query use cases are distinct objects. The qualified repository is fetched four times, once
 * for each use case built here.
 */
val GetOtherQueryRepositoryDefinition: Function2<Scope, DefinitionParameters, GetOtherQueryRepositoryImpl> =
    { scope, _ ->
        val getOtherQueryUseCase = GetOtherQueryUseCase(repository = scope.get(qualifier = STOCK_CALCULATION_QUALIFIER))
        val subscribeUseCase = SubscribeUseCase(repository = scope.get(qualifier = STOCK_CALCULATION_QUALIFIER))
        val getOtherQueryAfterSubscribeUseCase = GetOtherQueryAfterSubscribeOtherQueryUseCase(subscribeUseCase = subscribeUseCase,
                                                                     getOtherQueryUseCase = GetOtherQueryUseCase(
                                                                         repository = scope.get(
                                                                             qualifier = STOCK_CALCULATION_QUALIFIER)))
        val unsubscribeUseCase = UnsubscribeUseCase(repository = scope.get(qualifier = STOCK_CALCULATION_QUALIFIER))

        GetOtherQueryRepositoryImpl(getOtherQueryUseCase = getOtherQueryUseCase,
                                    subscribeOtherQueryUseCase = getOtherQueryAfterSubscribeUseCase,
                                    unsubscribeUseCase = unsubscribeUseCase,
                                    gson = scope.get(qualifier = BACKEND2_GSON)
        )
    }
