/*
 * Base for the preference classes: typed getValue overloads read a key with a fallback, and one
 * generic setValue writes values.
 */
package com.privovio.android_linenrufuture.module.sharedpreference

import android.content.SharedPreferences

abstract class SharedPreferenceBase(protected val sharedPreferences: SharedPreferences) {

    /**
     * getString is asked for null and the default is applied afterwards, so a missing key yields
     * defaultValue.
     */
    protected fun getValue(key: String, defaultValue: String) =
        sharedPreferences.getString(key, null) ?: defaultValue

    /**
     * The branch is chosen by the value's runtime type, and a value that is not a String, Int,
     * Boolean or Long matches no branch, so nothing is written. apply() updates the in-memory
     * values at once and writes to disk in the background.
     */
    protected fun <T> setValue(key: String, value: T) {
        when (value) {
            is String -> sharedPreferences.edit().putString(key, value).apply()
            is Int -> sharedPreferences.edit().putInt(key, value).apply()
            is Boolean -> sharedPreferences.edit().putBoolean(key, value).apply()
            is Long -> sharedPreferences.edit().putLong(key, value).apply()
        }
    }

    protected fun getValue(key: String, defaultValue: Int) =
        sharedPreferences.getInt(key, defaultValue)

    protected fun getValue(key: String, defaultValue: Long) =
        sharedPreferences.getLong(key, defaultValue)

    protected fun getValue(key: String, defaultValue: Boolean) =
        sharedPreferences.getBoolean(key, defaultValue)
}
