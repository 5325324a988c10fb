/*
 * Builds SixtyMinuteKViewModel from one dependency that is resolved by type from the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.SixtyMinuteKViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class SixtyMinuteKViewModelFactory: Function2<Scope, DefinitionParameters, SixtyMinuteKViewModel>{
    companion object {
        val instance = SixtyMinuteKViewModelFactory()
    }
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SixtyMinuteKViewModel {
        // Each call creates a new view model. The scope supplies its only constructor argument.
        return SixtyMinuteKViewModel(scope.get())
    }
}
