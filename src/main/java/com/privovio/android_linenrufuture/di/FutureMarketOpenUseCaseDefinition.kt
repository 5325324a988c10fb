/*
 * Koin factory for FutureMarketOpenUseCaseImpl whose only dependency, the commodity valid-time use
 * case, is resolved from the calling scope by type, while the definition parameters are ignored.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.FutureMarketOpenUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FutureMarketOpenUseCaseDefinition :
    (Scope, DefinitionParameters) -> FutureMarketOpenUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FutureMarketOpenUseCaseImpl {
        return FutureMarketOpenUseCaseImpl(getCommodityValidTimeUseCase = scope.get())
    }
}
