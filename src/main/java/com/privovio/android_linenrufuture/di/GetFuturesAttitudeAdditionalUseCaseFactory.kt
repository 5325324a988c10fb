/*
 * Provides GetFuturesAttitudeUseCase as GetFuturesAttitudeAdditionalUseCaseImpl. It is built on a
 * LinEnRuKUseCase specialised to LinEnRuSixMinuteK, which is found through
 * LINENRU_SIX_MINUTE_K_QUALIFIER.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.GetFuturesAttitudeUseCase
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.module.usecase.GetFuturesAttitudeAdditionalUseCaseImpl
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class GetFuturesAttitudeAdditionalUseCaseFactory: Function2<Scope, DefinitionParameters, GetFuturesAttitudeUseCase>{
    companion object {
        val instance = GetFuturesAttitudeAdditionalUseCaseFactory()
    }
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFuturesAttitudeUseCase {
        // Both the explicit type argument and the qualifier are needed. Generic arguments are
        // erased at runtime, so a type-only lookup cannot tell LinEnRuKUseCase variants apart. The
        // qualifier picks the six-minute one.
        return GetFuturesAttitudeAdditionalUseCaseImpl(
            scope.get<LinEnRuKUseCase<LinEnRuSixMinuteK>>(LINENRU_SIX_MINUTE_K_QUALIFIER)
        )
    }
}
