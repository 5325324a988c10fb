/*
 * Builds an AppRecordSharedPreference for Koin by pairing the SharedPreferences registered under
 * the "getSharePreferenceByUser" qualifier with the BACKEND2_GSON Gson. The companion instance is
 * one stateless object that fits any spot expecting a Scope-and-parameters definition function.
 */
package com.privovio.android_linenrufuture.di

import android.content.SharedPreferences
import com.privovio.android_linenrufuture.module.sharedpreference.AppRecordSharedPreference
import com.privovio.backend2.base.di.BACKEND2_GSON
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class AppRecordSharedPreferenceFactory: Function2<Scope, DefinitionParameters, AppRecordSharedPreference>{
    companion object {
        val instance = AppRecordSharedPreferenceFactory()
    }
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppRecordSharedPreference {
        // The qualifier string must match a registered definition exactly, or scope.get throws
        // while resolving.
        return AppRecordSharedPreference(
            scope.get<SharedPreferences>(named("getSharePreferenceByUser")),
            scope.get(BACKEND2_GSON))
    }
}
