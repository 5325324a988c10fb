package com.privovio.android_linenrufuture.module.sharedpreference

import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig

class DomainSharedPreferencesManager(
    private val customRemoteConfig: CustomRemoteConfig,
    private val appInformationSharedPreference: AppInformationSharedPreference
) {
    fun getSeverUrl() = customRemoteConfig.getServerUrl()

    /**
     * Remote config is the source. Each call also writes the URL to preferences, so they hold the
     * last value read.
     */
    fun getRealtimeWebSocketUrl(): String {
        return customRemoteConfig.getWebSocketUrl().also {
            appInformationSharedPreference.websocketDomain = it
        }
    }
}
