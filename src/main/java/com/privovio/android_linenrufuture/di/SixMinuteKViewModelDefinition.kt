/*
 * Creates the six-minute K view model from two collaborators resolved out of the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.SixMinuteKViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * SixMinuteKViewModel definition
 */
object SixMinuteKViewModelDefinition :
    Function2<Scope, DefinitionParameters, SixMinuteKViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SixMinuteKViewModel {
        // The arguments are positional, so each get() takes its type from constructor order, and
        // reordering those parameters changes what is looked up.
        return SixMinuteKViewModel(
            scope.get(),
            scope.get()
        )
    }
}
