/*
 * Room entity for one row of local_cache_target_table. Each row holds a version, a type name,
 * column names, a key name path, a value, processing steps and a raw value. Room has no column
 * type for the list fields, so they need type converters that store them as text.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 * Every column except id and raw_value gets its own single-column index. For the list columns, the
 * index covers their stored text form.
 */
@Entity(tableName = LocalCacheTarget.TABLE_NAME)
data class LocalCacheTarget(
    @PrimaryKey
    @ColumnInfo(name = ID_COLUMN_INFO_NAME)
    val id: Long? = null,
    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME, index = true)
    val version: Int,
    @ColumnInfo(name = TYPE_NAME_COLUMN_INFO_NAME, index = true)
    val typeName: String,
    @ColumnInfo(name = COLUMN_NAMES_COLUMN_INFO_NAME, index = true)
    val columnNames: List<String>,
    @ColumnInfo(name = KEY_NAME_PATH_COLUMN_INFO_NAME, index = true)
    val keyNamePath: List<String>,
    @ColumnInfo(name = VALUE_COLUMN_INFO_NAME, index = true)
    val value: String,
    @ColumnInfo(name = PROCESSING_STEPS_COLUMN_INFO_NAME, index = true)
    val processingSteps: List<ProcessingStep>,
    @ColumnInfo(name = RAW_VALUE_COLUMN_INFO_NAME)
    val rawValue: List<String>
) {
    companion object {
        const val TABLE_NAME = "local_cache_target_table"

        /**
         * The annotations read these constants, so renaming one changes the stored column name and
         * therefore the table schema.
         */
        const val ID_COLUMN_INFO_NAME = "id"
        const val VERSION_COLUMN_INFO_NAME = "version"
        const val TYPE_NAME_COLUMN_INFO_NAME = "type_name"
        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"
        const val KEY_NAME_PATH_COLUMN_INFO_NAME = "key_name_path"

        const val VALUE_COLUMN_INFO_NAME = "value"
        const val PROCESSING_STEPS_COLUMN_INFO_NAME = "processing_steps"
        const val RAW_VALUE_COLUMN_INFO_NAME = "raw_value"
    }
}
