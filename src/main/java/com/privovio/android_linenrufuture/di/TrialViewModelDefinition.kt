/*
 * Builds the trial view model from a user-auth use case and a login user-auth use case, each
 * resolved by type from the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TrialViewModelDefinition : Function2<Scope, DefinitionParameters, TrialViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): TrialViewModel {
        // The definition parameters are not used.
        return TrialViewModel(
            userAuthUseCase = scope.get(),
            loginUserAuthUseCase = scope.get()
        )
    }
}
