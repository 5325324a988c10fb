/*
 * Reads the server and websocket URLs from CustomRemoteConfig on every access. Reading
 * realtimeWebSocketUrl also copies the value into AppInformationSharedPreference.websocketDomain.
 */
package com.privovio.android_linenrufuture.module.sharedpreference

import com.privovio.android_linenrufuture.model.remoteconfig.CustomRemoteConfig

class DomainSharedPreferencesManager(
    private val customRemoteConfig: CustomRemoteConfig,
    private val appInformationSharedPreference: AppInformationSharedPreference
) {
    val severUrl: String get() = customRemoteConfig.getServerUrl()

    val realtimeWebSocketUrl: String
        get() = customRemoteConfig.getWebSocketUrl().also {
            appInformationSharedPreference.websocketDomain = it
        }
}
