/*
 * Constructs DayKViewModel for Koin and resolves its combineDayMinuteKUseCase argument by type
 * from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.DayKViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DayKViewModelFactory: Function2<Scope, DefinitionParameters, DayKViewModel>{
    companion object {
        val instance = DayKViewModelFactory()
    }
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DayKViewModel {
        // The named argument binds the resolved dependency to that parameter, so the wiring does
        // not depend on parameter order.
        return DayKViewModel(
            combineDayMinuteKUseCase = scope.get()
        )
    }
}
