/*
 * Reads single Firebase Remote Config values on demand from the shared FirebaseRemoteConfig
 * singleton, and falls back to a built-in value when a key yields nothing usable. It keeps no
 * state of its own. Each getter asks the singleton again, so results follow whatever config is
 * currently active.
 */
package com.privovio.android_linenrufuture.model.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object CustomRemoteConfig {
    /**
     * 是否試同學會
     */
    fun getClassReunion(): Boolean {
        val keyName = "ClassReunion"
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val value = firebaseRemoteConfig.getString(keyName)
        // A non-numeric value falls back to 1, so the switch defaults to on. For example, "0"
        // gives false, while "2" or "abc" gives true.
        val switchNum = value.toIntOrNull() ?: 1
        return switchNum != 0
    }

    fun getServerUrl(): String {
        val keyName = "serverUrl"
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val value = firebaseRemoteConfig.getString(keyName)
        // An unset key reads as empty here, so the built-in base URL is used instead.
        return if(value.isEmpty()) {
            "https://mobile.service.example/"
        } else {
            value
        }
    }

    /**
     * 多投頂部頁面廣告
     */
    fun getAdTopPage(): String {
        val keyName = "AdTopPage"
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val value = firebaseRemoteConfig.getString(keyName)
        // The fallback "[]" is an empty JSON array, so callers that parse this value get no ads
        // rather than an error.
        return if (value.isEmpty()) "[]" else value
    }

    /**
     * Realtime server
     */
    fun getWebSocketUrl(): String {
        val keyName = "realtimeWebSocketUrl"
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val value = firebaseRemoteConfig.getString(keyName)
        return if (value.isEmpty()) "wss://www.service.example:8097"
        else value
    }
}
