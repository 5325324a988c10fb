/*
 * Opens a private SharedPreferences file for the current member, naming it from the member GUID in
 * the BACKEND2_SETTING Setting.
 */
package com.privovio.android_linenrufuture.di

import android.content.Context
import android.content.SharedPreferences
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class UserSharedPreferenceFactory: Function2<Scope, DefinitionParameters, SharedPreferences>{
    companion object {
        val instance = UserSharedPreferenceFactory()
    }
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SharedPreferences {
        // The Setting is read on every call, so the file chosen follows the member current at
        // resolution time.
        val setting = scope.get<Setting>(BACKEND2_SETTING)
        // For example, member GUID abc gives the file getSharePreferenceByUserabc. MODE_PRIVATE
        // limits access to this app.
        return scope.androidContext().getSharedPreferences("getSharePreferenceByUser${setting.identityToken.memberGuid}",
            Context.MODE_PRIVATE)
    }
}
