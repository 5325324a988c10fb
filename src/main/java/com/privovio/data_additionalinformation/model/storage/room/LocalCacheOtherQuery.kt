/*
 * Defines a second Room table of cached rows, described by version, column names, request type and
 * response type rather than a type name and key path, and holding a value, its processing steps
 * and a raw value. The list and ProcessingStep columns are not SQLite types, so Room can only
 * store them through type converters.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.domain_additionalinformation.data.ProcessingStep

@Entity(tableName = LocalCacheOtherQuery.TABLE_NAME)
data class LocalCacheOtherQuery(
    @PrimaryKey
    @ColumnInfo(name = ID_COLUMN_INFO_NAME)
    val id: Long? = null,

    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME, index = true)
    val version: Int,

    @ColumnInfo(name = COLUMN_NAMES_COLUMN_INFO_NAME, index = true)
    val columnNames: List<String>,

    @ColumnInfo(name = REQUEST_TYPE_COLUMN_INFO_NAME, index = true)
    val requestType: String,

    @ColumnInfo(name = RESPONSE_TYPE_COLUMN_INFO_NAME, index = true)
    val responseType: String,

    @ColumnInfo(name = VALUE_COLUMN_INFO_NAME, index = true)
    val value: String,

    @ColumnInfo(name = PROCESSING_STEPS_COLUMN_INFO_NAME, index = true)
    val processingSteps: List<ProcessingStep>,

    @ColumnInfo(name = RAW_VALUE_COLUMN_INFO_NAME)
    val rawValue: List<String>
) {
    /**
     * Every column except the id and the raw value is indexed, so the raw value is the one payload
     * column without an index; these names are shared with the annotations above.
     */
    companion object {
        const val TABLE_NAME = "local_cache_other_query_table"

        const val ID_COLUMN_INFO_NAME = "id"

        const val VERSION_COLUMN_INFO_NAME = "version"

        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"

        const val REQUEST_TYPE_COLUMN_INFO_NAME = "request_type"

        const val RESPONSE_TYPE_COLUMN_INFO_NAME = "response_type"

        const val VALUE_COLUMN_INFO_NAME = "value"

        const val PROCESSING_STEPS_COLUMN_INFO_NAME = "processing_steps"

        const val RAW_VALUE_COLUMN_INFO_NAME = "raw_value"
    }
}
