/*
 * Persists five client information fields in a SharedPreferences instance under fixed keys. Each
 * getter returns the stored value, or the matching field of ClientInformation.EMPTY when the key
 * is absent. Each setter writes its one key through apply, which updates memory at once and writes
 * to disk in the background, so a read right after a set sees the new value.
 */
package com.privovio.data_user_behavior.datasource

import android.content.SharedPreferences
import com.privovio.domain_user_behavior.data.ClientInformation

class AnalyticsSharedPreference(private val sharedPreferences: SharedPreferences) {

    companion object {
        const val TAG = "com.privovio.analytics_sp"

        private const val SESSION_ID = "sessionId"
        private const val OS_VERSION = "os_version"
        private const val DEVICE = "device"
        private const val APP_VERSION = "app_version"
        private const val PLATFORM = "platform"
    }

    /**
     * Sets the device platform.
     */
    var platform: Int
        get() = sharedPreferences.getInt(PLATFORM, ClientInformation.EMPTY.platform.code)
        set(value) {
            // Platform is stored as an Int code, and the getter's default is the code of the empty
            // client's platform.
            val editor = sharedPreferences.edit()
            editor.putInt(PLATFORM, value)
            editor.apply()
        }

    /**
     * Sets the version of app.
     */
    var appVersion: String
        get() = sharedPreferences.getString(APP_VERSION, ClientInformation.EMPTY.appVersion)!!
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(APP_VERSION, value)
            editor.apply()
        }

    /**
     * Sets the device.
     */
    var device: String
        get() = sharedPreferences.getString(DEVICE, ClientInformation.EMPTY.device)!!
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(DEVICE, value)
            editor.apply()
        }

    /**
     * Sets the version of os.
     */
    var osVersion: String
        get() = sharedPreferences.getString(OS_VERSION, ClientInformation.EMPTY.osVersion)!!
        set(value) {
            val editor = sharedPreferences.edit()
            editor.putString(OS_VERSION, value)
            editor.apply()
        }

    /**
     * Sets the session id.
     */
    var sessionId: String
        get() = sharedPreferences.getString(SESSION_ID, ClientInformation.EMPTY.sessionId)!!
        set(value) {
            // Each setter uses its own editor, so updating several fields issues several separate
            // applies.
            val editor = sharedPreferences.edit()
            editor.putString(SESSION_ID, value)
            editor.apply()
        }

    /**
     * Clear device information.
     */
    fun clearClientInformation() {
        // Removes only the five client information keys, so any other keys in the same preferences
        // survive.
        val editor = sharedPreferences.edit()
        editor.remove(SESSION_ID)
        editor.remove(OS_VERSION)
        editor.remove(DEVICE)
        editor.remove(APP_VERSION)
        editor.remove(PLATFORM)
        editor.apply()
    }

    /**
     * Clear all data.
     */
    fun clear() {
        // Unlike clearClientInformation, this removes every key in the preferences, including keys
        // this class does not define.
        val editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }
}
