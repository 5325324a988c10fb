/*
 * Koin definition lambda that builds RemoteConfigImpl from the Android context and Firebase Remote
 * Config.
 */
package com.privovio.android_linenrufuture.di

import com.privovio.remoteconfig_library.RemoteConfigImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * FirebaseRemoteConfig.getInstance() needs the default Firebase app to be initialized first.
 * androidContext() throws if no context was registered with Koin.
 */
internal val RemoteConfigDefinition: Function2<Scope, DefinitionParameters, RemoteConfigImpl> = { scope, _ ->
    RemoteConfigImpl(
        context = scope.androidContext(),
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    )
}
