/*
 * Process-wide singleton wrapping SharedPreferences that persists the app version code as an
 * integer.
 */
package com.privovio.remoteconfig_library.model

import android.content.SharedPreferences

class SharedPreferencesManager private constructor(private val preferences: SharedPreferences) {

    companion object {
        const val NAME = "remote_config_library_sp"

        @Volatile
        private var instance: SharedPreferencesManager? = null

        @Synchronized
        fun getInstance(sharedPreferences: SharedPreferences): SharedPreferencesManager =
            instance ?: SharedPreferencesManager(sharedPreferences).also {
                instance = it
            }
    }

    /**
     * Reads 0 when never stored; writes apply asynchronously.
     */
    var appVersionCode: Int
        get() = preferences.getInt("remote_config_library_app_version_code", 0)
        set(value) = preferences.edit().putInt("remote_config_library_app_version_code", value).apply()
}
