/*
 * Koin factory that builds the sixty-minute combine use case around the LinEnRuKUseCase bound for
 * LinEnruSixtyMinuteK, mirroring the day-level definition.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK
import com.privovio.android_linenrufuture.module.usecase.CombineSixtyLinEnRuKUseCaseImpl
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CombineSixtyLinEnRuKUseCaseDefinition : (Scope, DefinitionParameters) -> CombineSixtyLinEnRuKUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CombineSixtyLinEnRuKUseCaseImpl {
        // LINENRU_SIXTY_MINUTE_K_QUALIFIER separates this binding from the day-level one, because
        // the generic argument is erased when Koin looks the type up.
        val linEnRuKUseCase = scope.get<LinEnRuKUseCase<LinEnruSixtyMinuteK>>(LINENRU_SIXTY_MINUTE_K_QUALIFIER)
        return CombineSixtyLinEnRuKUseCaseImpl(
            sixtyMinuteKUseCase = linEnRuKUseCase
        )
    }
}
