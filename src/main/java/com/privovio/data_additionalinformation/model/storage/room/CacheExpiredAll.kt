/*
 * Room entity storing an expiry time for one cached result, keyed by type name, version, column
 * names and processing steps. Those four fields form the composite primary key, so the DAO's
 * REPLACE insert with an existing combination overwrites the stored expiredTime and
 * commodityTypeName. The list fields are kept as single converted column values, and
 * CacheExpiredDao.queryAll compares them against string arguments, so callers must pass the same
 * string encoding.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.privovio.domain_additionalinformation.data.ProcessingStep

@Entity(
    tableName = CacheExpiredAll.TABLE_NAME,
    primaryKeys = [
        CacheExpiredAll.VERSION_COLUMN_INFO_NAME,
        CacheExpiredAll.TYPE_NAME_COLUMN_INFO_NAME,
        CacheExpiredAll.COLUMN_NAMES_COLUMN_INFO_NAME,
        CacheExpiredAll.PROCESSING_STEPS_COLUMN_INFO_NAME
    ]
)
/**
 * Only this entity is a data class, so equality and hashCode cover all six fields, expiredTime
 * included.
 */
data class CacheExpiredAll(
    @ColumnInfo(name = TYPE_NAME_COLUMN_INFO_NAME)
    val typeName: String,
    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME)
    val version: Int,
    @ColumnInfo(name = COLUMN_NAMES_COLUMN_INFO_NAME)
    val columnNames: List<String>,
    @ColumnInfo(name = PROCESSING_STEPS_COLUMN_INFO_NAME)
    val processingSteps: List<ProcessingStep>,
    @ColumnInfo(name = COMMODITY_TYPE_NAME_COLUMN_INFO_NAME)
    val commodityTypeName: String?,
    @ColumnInfo(name = EXPIRED_TIME_COLUMN_INFO_NAME)
    val expiredTime: Long
) {
    companion object {
        const val TABLE_NAME = "cache_expired_all_table"

        const val TYPE_NAME_COLUMN_INFO_NAME = "type_name"
        const val VERSION_COLUMN_INFO_NAME = "version"
        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"
        const val PROCESSING_STEPS_COLUMN_INFO_NAME = "processing_steps"
        const val COMMODITY_TYPE_NAME_COLUMN_INFO_NAME = "commodity_type_name"
        const val EXPIRED_TIME_COLUMN_INFO_NAME = "expired_time"
    }
}
