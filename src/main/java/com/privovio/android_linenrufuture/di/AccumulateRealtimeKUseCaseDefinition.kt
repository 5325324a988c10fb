/*
 * Koin factory that builds AccumulateRealtimeKUseCaseImpl and takes its
 * futuresCalculationRepository from the calling scope by type, so that repository must already be
 * resolvable there or resolution fails.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.AccumulateRealtimeKUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccumulateRealtimeKUseCaseDefinition :
    (Scope, DefinitionParameters) -> AccumulateRealtimeKUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AccumulateRealtimeKUseCaseImpl {
        return AccumulateRealtimeKUseCaseImpl(
            futuresCalculationRepository = scope.get()
        )
    }
}
