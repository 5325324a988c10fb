/*
 * Creates the day-K variant of LinEnRuKUseCaseImpl. It uses the same repository and
 * realtime-accumulation use case as the sixty-minute definition; only the GetAllDataType value and
 * the type argument LinEnRuDayK differ.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK
import com.privovio.android_linenrufuture.model.additionalinformation.data.GetAllDataType
import com.privovio.android_linenrufuture.module.usecase.AccumulateRealtimeKUseCase
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCase
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCaseImpl
import com.privovio.android_linenrufuture.repositories.GetAllAfterSubscribeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class LinEnRuDayKUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LinEnRuKUseCase<LinEnRuDayK>> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LinEnRuKUseCase<LinEnRuDayK> {
        return LinEnRuKUseCaseImpl(
            getAllDataType = GetAllDataType.LINENRU_DAY_K,
            nMinuteKRepository = scope.get<GetAllAfterSubscribeRepository>(),
            accumulateRealtimeKUseCase = scope.get<AccumulateRealtimeKUseCase>()
        )
    }

    companion object {
        val instance = LinEnRuDayKUseCaseDefinition()
    }
}
