/*
 * Opens the member-profile SharedPreferences file in private mode, using the Android context held
 * by the scope.
 */
package com.privovio.almevia.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class MemberProfilePreferencesFactory : Function2<Scope, DefinitionParameters, SharedPreferences> {
    companion object {
        val instance: MemberProfilePreferencesFactory = MemberProfilePreferencesFactory()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SharedPreferences {
        return scope.androidContext().getSharedPreferences(
            "almeVia_member_profile_sharedPreferences_key",
            Context.MODE_PRIVATE
        )
    }
}
