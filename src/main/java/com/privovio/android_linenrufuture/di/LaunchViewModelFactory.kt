/*
 * Builds LaunchViewModel from three dependencies, each resolved by type from the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.LaunchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class LaunchViewModelFactory: Function2<Scope, DefinitionParameters, LaunchViewModel>{
    companion object {
        val instance = LaunchViewModelFactory()
    }
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LaunchViewModel {
        // The arguments are positional. Each scope.get infers its type from the matching
        // constructor parameter, so the order follows the constructor.
        return LaunchViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
