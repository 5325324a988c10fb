/*
 * Persists user records in SharedPreferences. Favourite media ids, read article ids and chart
 * settings are kept as JSON strings written with Gson, and the always-on display flag is kept as a
 * Boolean. Each list getter parses its string again on every access, so a change persists only
 * when the whole list is assigned back through the setter.
 */
package com.privovio.android_linenrufuture.module.sharedpreference

import android.content.SharedPreferences
import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class AppRecordSharedPreference(
    sharedPreference: SharedPreferences,
    private val gson: Gson
) : SharedPreferenceBase(sharedPreference) {

    /**
     * Any exception thrown while parsing is caught and an empty list is returned, so an unreadable
     * stored value reads as no favourites until it is overwritten.
     */
    var favoriteMediaIdList: List<String>
        get() {
            val favorite = getValue(
                key = "favoriteMedia",
                defaultValue = ""
            )
            // The anonymous TypeToken subclass keeps the element type, which fromJson needs
            // because the list's type argument is erased at runtime.
            val typeToken = object : TypeToken<List<String>>() { }.type
            return try {
                gson.fromJson(favorite, typeToken)
            } catch (e: NullPointerException) {
                emptyList()
            } catch (e: JsonSyntaxException) {
                emptyList()
            } catch (e: JsonParseException) {
                emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        set(value) {
            setValue(
                key = "favoriteMedia",
                value = gson.toJson(value)
            )
        }

    /**
     * Follows the same parse-or-empty rule as favoriteMediaIdList, and elements come back as Long
     * because the TypeToken names List<Long>.
     */
    var readArticleNoteIdList: List<Long>
        get() {
            val readArticles = getValue(
                key = "readArticles",
                defaultValue = ""
            )
            val typeToken = object : TypeToken<List<Long>>() { }.type
            return try {
                gson.fromJson(readArticles, typeToken)
            } catch (e: NullPointerException) {
                emptyList()
            } catch (e: JsonSyntaxException) {
                emptyList()
            } catch (e: JsonParseException) {
                emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        set(value) {
            setValue(
                key = "readArticles",
                value = gson.toJson(value)
            )
        }

    /**
     * Gson maps ChartSettingState by its field names, so renaming a field leaves values stored
     * under the old name unread.
     */
    var sixMinuteKChartSettingList: List<ChartSettingState>
        get() {
            val chartSettings = getValue(
                key = "sixKChartSetting",
                defaultValue = ""
            )
            val typeToken = object : TypeToken<List<ChartSettingState>>() { }.type
            return try {
                gson.fromJson(chartSettings, typeToken)
            } catch (e: NullPointerException) {
                emptyList()
            } catch (e: JsonSyntaxException) {
                emptyList()
            } catch (e: JsonParseException) {
                emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }
        set(value) {
            setValue(
                key = "sixKChartSetting",
                value = gson.toJson(value)
            )
        }

    /**
     * Defaults to true while the key has never been written.
     */
    var isDisplayAlwaysOn: Boolean
        get() = getValue(
            key = "isDisPlayAlwaysOn",
            defaultValue = true
        )
        set(value) {
            setValue(
                key = "isDisPlayAlwaysOn",
                value = value
            )
        }
}
