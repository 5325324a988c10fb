/*
 * Supplies a DomainSharedPreferencesManager to Koin by pairing the CustomRemoteConfig object with
 * the app-information preference store taken from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig
import com.privovio.android_linenrufuture.module.sharedpreference.AppInformationSharedPreference
import com.privovio.android_linenrufuture.module.sharedpreference.DomainSharedPreferencesManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DomainSharedPreferencesManagerDefinition: Function2<Scope,DefinitionParameters,DomainSharedPreferencesManager> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DomainSharedPreferencesManager {
        // CustomRemoteConfig is referenced directly as an object, not fetched from the scope.
        // Every manager built here therefore shares that one object, and Koin cannot swap it.
        return DomainSharedPreferencesManager(
            CustomRemoteConfig,
            scope.get<AppInformationSharedPreference>()
        )
    }

    companion object {
        val instance = DomainSharedPreferencesManagerDefinition()
    }
}
