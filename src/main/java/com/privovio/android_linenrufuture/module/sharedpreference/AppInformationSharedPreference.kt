/*
 * Exposes three string settings kept in SharedPreferences through SharedPreferenceBase: the server
 * domain, the messaging token and the websocket domain. Each getter returns its built-in default
 * until its key is first written, and each setter stores under the same key its getter reads.
 */
package com.privovio.android_linenrufuture.module.sharedpreference

import android.content.SharedPreferences
import com.google.gson.Gson

class AppInformationSharedPreference(
    sharedPreference: SharedPreferences,
    gson: Gson
) : SharedPreferenceBase(sharedPreference) {

    var domainUrl: String
        get() = getValue(
            key = "domainUrl",
            defaultValue = "https://mobile.service.example/"
        )
        set(value) {
            setValue(
                key = "domainUrl",
                value = value
            )
        }

    var firebaseMessagingToken: String
        get() = getValue(
            key = "notifyTokenKey",
            defaultValue = ""
        )
        set(value) {
            setValue(
                key = "notifyTokenKey",
                value = value
            )
        }

    /**
     * DomainSharedPreferencesManager overwrites this every time its realtimeWebSocketUrl is read.
     */
    var websocketDomain: String
        get() = getValue(
            key = "realtimeWebSocketUrl",
            defaultValue = "wss:www.service.example:8097"
        )
        set(value) {
            setValue(
                key = "realtimeWebSocketUrl",
                value = value
            )
        }
}
