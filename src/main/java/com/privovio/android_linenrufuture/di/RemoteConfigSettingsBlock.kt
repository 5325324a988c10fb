/*
 * Configures Firebase Remote Config by setting the minimum interval between fetches on the builder
 * it is given.
 */
package com.privovio.android_linenrufuture.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigSettingsBlock: Function1<FirebaseRemoteConfigSettings.Builder, Unit>{
    companion object {
        val instance = RemoteConfigSettingsBlock()
    }
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        // 3600 seconds is one hour. Fetches requested sooner than that are answered from cached
        // values.
        builder.minimumFetchIntervalInSeconds = 3600L
    }
}
