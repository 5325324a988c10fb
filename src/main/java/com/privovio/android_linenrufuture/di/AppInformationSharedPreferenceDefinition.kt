/*
 * Assembles the app-information shared preference wrapper from two Koin bindings, a named
 * preferences store and the Gson registered under BACKEND2_GSON.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.sharedpreference.AppInformationSharedPreference
import com.privovio.backend2.base.di.BACKEND2_GSON
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object AppInformationSharedPreferenceDefinition :
    Function2<Scope, DefinitionParameters, AppInformationSharedPreference> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AppInformationSharedPreference {
        // The string qualifier must exactly match the name the preferences store was registered
        // with, because a mismatch only surfaces when this resolves.
        return AppInformationSharedPreference(
            sharedPreference = scope.get(qualifier = named("getSharePreferenceByUser")),
            gson = scope.get(qualifier = BACKEND2_GSON)
        )
    }
}
