/*
 * Persists one PopularStockRecord as Gson JSON under a single key in an app-private
 * SharedPreferences file, and reads it back through the same key.
 */
package com.privovio.cunstomgroup.model.shared

import android.content.Context
import android.content.SharedPreferences
import com.privovio.cunstomgroup.model.popularstock.PopularStockRecord
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class SharedPreferencesManager constructor(context: Context, gsonConverter: Gson) {
    private val gson: Gson = gsonConverter

    private val preferences: SharedPreferences = context.applicationContext.getSharedPreferences(
        "customGroup_sharedPreferences",
        Context.MODE_PRIVATE
    )

    /**
     * 熱門股票
     */
    private val popularStockKey = "customGroup_popularStockJson"
    /**
     * A missing key falls back to "{}", which gives a record with unset fields rather than null;
     * only malformed JSON returns null.
     */
    fun getPopularStockJson(): PopularStockRecord? = try {
        gson.fromJson(
            preferences.getString(popularStockKey, "{}") ?: "{}",
            PopularStockRecord::class.java
        )
    } catch (e: JsonSyntaxException) {
        null
    }

    /**
     * apply() writes in the background, so a failed write is not reported.
     */
    fun setPopularStockJson(value: PopularStockRecord?) =
        preferences.edit().putString(popularStockKey, gson.toJson(value)).apply()

    companion object
}
