package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.model.additionalinformation.data.GetAllDataType
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Provides the K-line use case for six-minute data.
 */
class LinEnRuKUseCaseDefinition : Function2<Scope, DefinitionParameters, LinEnRuKUseCaseImpl<LinEnRuSixMinuteK>> {

    /**
     * The star projection hides the generic argument, so callers get the implementation without a
     * concrete type parameter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LinEnRuKUseCaseImpl<LinEnRuSixMinuteK> {
        // The data type is fixed here, not read from parameters, so another interval needs its own
        // definition.
        return LinEnRuKUseCaseImpl<LinEnRuSixMinuteK>(
            getAllDataType = GetAllDataType.LINENRU_SIX_MINUTE_K,
            nMinuteKRepository = scope.get(),
            accumulateRealtimeKUseCase = scope.get()
        )
    }

    companion object {
        val instance = LinEnRuKUseCaseDefinition()
    }
}
