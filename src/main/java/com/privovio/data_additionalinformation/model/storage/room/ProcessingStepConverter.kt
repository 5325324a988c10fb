/*
 * Converts a List<ProcessingStep> to and from JSON text with Gson for Room. Null input or a thrown
 * exception falls back to an empty list when reading and to "[]" when writing.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.TypeConverter
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

class ProcessingStepConverter {
    companion object

    /**
     * serializeNulls writes null fields as explicit JSON nulls instead of omitting them.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().create()

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds
     * ProcessingStep objects rather than generic maps.
     */
    private val type = object : TypeToken<List<ProcessingStep>>() {}.type

    @TypeConverter
    fun parseToProcessingStepCollection(rowData: String?): List<ProcessingStep> {
        return try {
            rowData?.let {
                gson.fromJson<List<ProcessingStep>>(it, type)
            } ?: emptyList<ProcessingStep>()
        } catch (ex: Exception) {
            emptyList<ProcessingStep>()
        }
    }

    @TypeConverter
    fun parseToString(data: List<ProcessingStep>?): String {
        return try {
            data?.let {
                gson.toJson(it, type)
            } ?: "[]"
        } catch (e: Exception) {
            "[]"
        }
    }
}
