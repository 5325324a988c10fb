/*
 * Creates a MoreViewModel for Koin from a user profile use case and an app record
 * shared-preference object, both resolved by type from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.MoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MoreViewModelDefinition : Function2<Scope, DefinitionParameters, MoreViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): MoreViewModel {
        return MoreViewModel(
            userProfileUseCase = scope.get(),
            appRecordSharedPreference = scope.get()
        )
    }

    companion object {
        val instance = MoreViewModelDefinition()
    }
}
