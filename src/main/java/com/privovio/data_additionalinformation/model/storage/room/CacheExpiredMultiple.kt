/*
 * Room entity storing the expiry time of a cached result keyed by six fields: type name, version,
 * column names, key name path, value and processing steps. CacheExpiredDao.queryMultiple filters
 * on exactly these six, so at most one row exists per combination and a REPLACE insert overwrites
 * it. commodityTypeName, targets and expiredTime sit outside the key and are replaced together
 * with the row.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 * Three key columns hold lists (column names, key name path, processing steps) stored as converted
 * single values, and the DAO compares them to string arguments, so the encoding used when querying
 * must match the one used when storing.
 */
@Entity(
    tableName = CacheExpiredMultiple.TABLE_NAME,
    primaryKeys = [
        CacheExpiredMultiple.VERSION_COLUMN_INFO_NAME,
        CacheExpiredMultiple.TYPE_NAME_COLUMN_INFO_NAME,
        CacheExpiredMultiple.COLUMN_NAMES_COLUMN_INFO_NAME,
        CacheExpiredMultiple.KEY_NAME_PATH_COLUMN_INFO_NAME,
        CacheExpiredMultiple.VALUE_COLUMN_INFO_NAME,
        CacheExpiredMultiple.PROCESSING_STEPS_COLUMN_INFO_NAME
    ]
)
class CacheExpiredMultiple(
    @ColumnInfo(name = TYPE_NAME_COLUMN_INFO_NAME)
    val typeName: String,
    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME)
    val version: Int,
    @ColumnInfo(name = COLUMN_NAMES_COLUMN_INFO_NAME)
    val columnNames: List<String>,
    @ColumnInfo(name = KEY_NAME_PATH_COLUMN_INFO_NAME)
    val keyNamePath: List<String>,
    @ColumnInfo(name = VALUE_COLUMN_INFO_NAME)
    val value: String,
    @ColumnInfo(name = PROCESSING_STEPS_COLUMN_INFO_NAME)
    val processingSteps: List<ProcessingStep>,
    @ColumnInfo(name = COMMODITY_TYPE_NAME_COLUMN_INFO_NAME)
    val commodityTypeName: String?,
    @ColumnInfo(name = TARGETS_COLUMN_INFO_NAME)
    val targets: String?,
    @ColumnInfo(name = EXPIRED_TIME_COLUMN_INFO_NAME)
    val expiredTime: Long
) {
    /**
     * These names are interpolated into the DAO's SQL strings, so renaming a constant changes both
     * the table schema and the queries together.
     */
    companion object {
        const val TABLE_NAME = "cache_expired_multiple_table"

        const val TYPE_NAME_COLUMN_INFO_NAME = "type_name"
        const val VERSION_COLUMN_INFO_NAME = "version"
        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"
        const val KEY_NAME_PATH_COLUMN_INFO_NAME = "key_name_path"
        const val VALUE_COLUMN_INFO_NAME = "value"
        const val PROCESSING_STEPS_COLUMN_INFO_NAME = "processing_steps"
        const val COMMODITY_TYPE_NAME_COLUMN_INFO_NAME = "commodity_type_name"
        const val TARGETS_COLUMN_INFO_NAME = "targets"
        const val EXPIRED_TIME_COLUMN_INFO_NAME = "expired_time"
    }
}
