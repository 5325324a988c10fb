/*
 * Defines a Room table of cached rows, each described by a type name, a version, column names and
 * a key name path, and holding a value, its processing steps and the raw value. Every column
 * except the id and the raw value gets its own index, and the list and ProcessingStep columns can
 * only be stored through Room type converters.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.domain_additionalinformation.data.ProcessingStep

@Entity(tableName = LocalCacheMultiple.TABLE_NAME)
data class LocalCacheMultiple(
    @PrimaryKey
    @ColumnInfo(name = ID_COLUMN_INFO_NAME)
    val id: Long? = null,

    @ColumnInfo(name = TYPE_NAME_COLUMN_INFO_NAME, index = true)
    val typeName: String,

    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME, index = true)
    val version: Int,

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
    /**
     * Table and column names are kept here so the annotations above and any queries share one
     * spelling; renaming one changes the stored schema.
     */
    companion object {
        const val TABLE_NAME = "local_cache_multiple_table"

        const val ID_COLUMN_INFO_NAME = "id"

        const val TYPE_NAME_COLUMN_INFO_NAME = "type_name"

        const val VERSION_COLUMN_INFO_NAME = "version"

        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"

        const val KEY_NAME_PATH_COLUMN_INFO_NAME = "key_name_path"

        const val VALUE_COLUMN_INFO_NAME = "value"

        const val PROCESSING_STEPS_COLUMN_INFO_NAME = "processing_steps"

        const val RAW_VALUE_COLUMN_INFO_NAME = "raw_value"
    }
}
