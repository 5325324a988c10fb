/*
 * Koin factory that builds the day-level combine use case around the LinEnRuKUseCase bound for
 * LinEnRuDayK.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK
import com.privovio.android_linenrufuture.module.usecase.CombineDayLinEnRuKUseCaseImpl
import com.privovio.android_linenrufuture.module.usecase.LinEnRuKUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CombineDayLinEnRuKUseCaseDefinition : (Scope, DefinitionParameters) -> CombineDayLinEnRuKUseCaseImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CombineDayLinEnRuKUseCaseImpl {
        // The qualifier is required because generic type arguments are erased at runtime, so
        // LinEnRuKUseCase alone cannot tell this binding apart from the sixty-minute one.
        val linEnRuKUseCase = scope.get<LinEnRuKUseCase<LinEnRuDayK>>(LINENRU_DAY_K_QUALIFIER)
        return CombineDayLinEnRuKUseCaseImpl(
            dayKUseCase = linEnRuKUseCase
        )
    }
}
