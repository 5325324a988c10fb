package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.usecase.CountdownMinuteKUseCase
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCase
import com.privovio.android_linenrufuture.module.usecase.OriginalSixLinEnRuKUseCaseImpl
import com.privovio.android_linenrufuture.module.usecase.TrialAndUserAuthUseCase
import com.privovio.android_linenrufuture.module.usecase.TrialDecorateSixLinEnRuKUseCaseImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class TrialDecorateSixLinEnRuKUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LinEnRuKUseCase> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): LinEnRuKUseCase {
        // A new OriginalSixLinEnRuKUseCaseImpl is built here, not resolved, and wrapped in the
        // trial decorator. The inner six-minute use case needs LINENRU_SIX_MINUTE_K_QUALIFIER to
        // separate it from other LinEnRuKUseCase bindings, including this one.
        return TrialDecorateSixLinEnRuKUseCaseImpl(
            linEnRuKUseCase = OriginalSixLinEnRuKUseCaseImpl(
                sixMinuteKUseCase = scope.get<LinEnRuKUseCase>(LINENRU_SIX_MINUTE_K_QUALIFIER),
                countdownMinuteKUseCase = scope.get<CountdownMinuteKUseCase>()
            ),
            trialAndUserAuthUseCase = scope.get<TrialAndUserAuthUseCase>()
        )
    }

    companion object {
        val instance = TrialDecorateSixLinEnRuKUseCaseDefinition()
    }
}
