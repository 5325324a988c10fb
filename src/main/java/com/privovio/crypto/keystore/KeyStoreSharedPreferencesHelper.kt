package com.privovio.crypto.keystore

import android.content.SharedPreferences

/**
 * Keeps the AES keys and ivs (Base64) in preferences, each under its own key.
 */
class KeyStoreSharedPreferencesHelper(private val preferences: SharedPreferences) {
    fun getAesKey(key: String): String = preferences.getString(key, "") ?: ""

    fun setAESKey(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getIv(key: String): String = preferences.getString(key, "") ?: ""

    fun setIv(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
