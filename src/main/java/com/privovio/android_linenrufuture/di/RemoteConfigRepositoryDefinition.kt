/*
 * Creates RemoteConfigRepositoryImpl over the Firebase Remote Config instance, tuned with a
 * minimum fetch interval, and the BACKEND2_GSON-qualified Gson from the scope.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.android_linenrufuture.model.remoteconfig.RemoteConfigRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class RemoteConfigRepositoryDefinition : Function2<Scope, DefinitionParameters, RemoteConfigRepositoryImpl> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoteConfigRepositoryImpl {
        return RemoteConfigRepositoryImpl(
            remoteConfig = Firebase.remoteConfig.apply {
                // setConfigSettingsAsync returns a Task that is not awaited here, so the settings
                // may still be applying when the repository is handed back.
                setConfigSettingsAsync(remoteConfigSettings {
                    // If the last successful fetch happened less than 60 seconds ago, Firebase
                    // serves cached values instead of fetching again. This setting is applied to
                    // the default Firebase.remoteConfig instance, so it affects every user of that
                    // instance, not only this repository.
                    minimumFetchIntervalInSeconds = 60
                })
            },
            gson = scope.get<Gson>(qualifier = BACKEND2_GSON)
        )
    }

    companion object {
        val instance = RemoteConfigRepositoryDefinition()
    }
}
