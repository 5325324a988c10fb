/*
 * Converts a single Signal to and from JSON with Gson for Room.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.TypeConverter
import com.privovio.domain_additionalinformation.data.Signal
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class SignalConverter {
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    @TypeConverter
    fun parseToProcessingStepCollection(rowData: String?): Signal {
        return if (rowData == null) {
            Signal("", "", false, 0L)
        } else {
            gson.fromJson(rowData, Signal::class.java)
        }
    }

    @TypeConverter
    fun parseToString(data: Signal?): String {
        // A null Signal goes to Gson unchanged. Reading has no try/catch, so malformed JSON throws
        // instead of falling back as the list converters do.
        return gson.toJson(data)
    }
}
