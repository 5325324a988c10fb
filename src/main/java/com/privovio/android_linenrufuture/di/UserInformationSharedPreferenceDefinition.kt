/*
 * Assembles the user-information shared preference wrapper from a named preferences store, the
 * backend2 setting and the backend2 Gson, all looked up in the Koin scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.module.sharedpreference.UserInformationSharedPreference
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UserInformationSharedPreferenceDefinition :
    Function2<Scope, DefinitionParameters, UserInformationSharedPreference> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): UserInformationSharedPreference {
        // The getSharePreferenceByUser qualifier is the same one
        // AppInformationSharedPreferenceDefinition uses, so both wrappers get whatever that one
        // named binding yields, and renaming it means changing both.
        return UserInformationSharedPreference(
            sharedPreference = scope.get(qualifier = named("getSharePreferenceByUser")),
            setting = scope.get(qualifier = BACKEND2_SETTING),
            gson = scope.get(qualifier = BACKEND2_GSON)
        )
    }
}
