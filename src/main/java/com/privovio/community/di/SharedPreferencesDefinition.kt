/*
 * Opens the app-private SharedPreferences file named community_sharedPreferences through the
 * Android context registered with Koin. Any other code that reads the same file must use this
 * exact name, and because the object is internal, only this module can reference it directly.
 */
package com.privovio.community.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal object SharedPreferencesDefinition {

    /**
     * 利用此definition取得shared preferences
     */
    val instance: Definition<SharedPreferences> = {
        val name = "community_sharedPreferences"

        androidContext()
            .getSharedPreferences(
                name,
                Context.MODE_PRIVATE
            )
    }
}
