/*
 * Builds the six-minute K use case in two layers. OriginalSixLinEnRuKUseCaseImpl is built from the
 * qualified six-minute LinEnRuKUseCase and a countdown use case.
 * TrialDecorateSixLinEnRuKUseCaseImpl then wraps it together with the trial-and-auth use case.
 * Callers get only the outer object, typed as SixLinEnRuKUseCase.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.SixLinEnRuKUseCase
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.module.usecase.CountdownMinuteKUseCase
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCase
import com.privovio.android_linenrufuture.module.usecase.OriginalSixLinEnRuKUseCaseImpl
import com.privovio.android_linenrufuture.module.usecase.TrialAndUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.TrialDecorateSixLinEnRuKUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class TrialDecorateSixLinEnRuKUseCaseDefinition :
    Function2<Scope, DefinitionParameters, SixLinEnRuKUseCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SixLinEnRuKUseCase {
        return TrialDecorateSixLinEnRuKUseCaseImpl(
            originalSixLinEnRuKUseCase = OriginalSixLinEnRuKUseCaseImpl(
                sixMinuteKUseCase = scope.get<LinEnRuKUseCase<LinEnRuSixMinuteK>>(LINENRU_SIX_MINUTE_K_QUALIFIER),
                countdownUseCase = scope.get<CountdownMinuteKUseCase>()
            ),
            trailAndUserAuthUseCase = scope.get<TrialAndUserAuthUseCase>()
        )
    }

    companion object {
        val instance = TrialDecorateSixLinEnRuKUseCaseDefinition()
    }
}
