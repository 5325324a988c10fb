/*
 * Converts a List<String> to and from a JSON array string with Gson for Room. Null or failing
 * input becomes "[]" when writing and an empty list when reading.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class ValueConverter {
    companion object

    private val gson: Gson = GsonBuilder().serializeNulls().create()

    private val type = object : TypeToken<List<String>>() {}.type

    @TypeConverter
    fun parseToString(data: List<String>?): String {
        return try {
            data?.let {
                gson.toJson(it, type)
            } ?: "[]"
        } catch (e: Exception) {
            "[]"
        }
    }

    @TypeConverter
    fun parseToStringCollection(rowData: String?): List<String> {
        return try {
            rowData?.let {
                gson.fromJson<List<String>>(it, type)
            } ?: emptyList<String>()
        } catch (ex: Exception) {
            emptyList<String>()
        }
    }
}
