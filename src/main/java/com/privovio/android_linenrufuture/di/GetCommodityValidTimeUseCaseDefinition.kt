/*
 * Koin definition lambda producing a GetCommodityValidTimeUseCase.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.domain_additionalinformation.usecase.GetCommodityValidTimeUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The repository must come from STOCK_CALCULATION_QUALIFIER; Koin throws at resolution if nothing
 * is registered under that qualifier.
 */
val GetCommodityValidTimeUseCaseDefinition: Function2<Scope, DefinitionParameters, GetCommodityValidTimeUseCase> = { scope, _ ->
    GetCommodityValidTimeUseCase(
        repository = scope.get(qualifier = STOCK_CALCULATION_QUALIFIER)
    )
}
