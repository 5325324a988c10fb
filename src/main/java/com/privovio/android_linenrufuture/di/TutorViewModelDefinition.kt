/*
 * Creates the tutor view model from a shared preference and the backend2 setting, both taken from
 * the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.viewmodels.TutorViewModel
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TutorViewModelDefinition : Function2<Scope, DefinitionParameters, TutorViewModel> {
    override fun invoke(
        scope: Scope, parameters: DefinitionParameters
    ): TutorViewModel {
        // The shared preference is fetched without a qualifier, unlike the
        // getSharePreferenceByUser lookups in sibling definitions.
        return TutorViewModel(
            sharedPreference = scope.get(),
            setting = scope.get(qualifier = BACKEND2_SETTING)
        )
    }
}
