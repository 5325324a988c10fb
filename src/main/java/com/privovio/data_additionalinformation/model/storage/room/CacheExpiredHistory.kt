/*
 * Room entity holding the expiry time of a cached history result, keyed by version, column names,
 * request type, response type and target. Those five fields form the composite primary key, so a
 * REPLACE insert for the same combination overwrites expiredTime and commodityTypeName. Unlike the
 * All, Multiple and OtherQuery entries, its key has no processing steps.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * columnNames is a list inside the key, so lookups compare it in its stored string form, as
 * CacheExpiredDao.queryHistory does with columnNamesString.
 */
@Entity(
    tableName = CacheExpiredHistory.TABLE_NAME,
    primaryKeys = [
        CacheExpiredHistory.VERSION_COLUMN_INFO_NAME,
        CacheExpiredHistory.COLUMN_NAMES_COLUMN_INFO_NAME,
        CacheExpiredHistory.REQUEST_TYPE_COLUMN_INFO_NAME,
        CacheExpiredHistory.RESPONSE_TYPE_COLUMN_INFO_NAME,
        CacheExpiredHistory.TARGET_COLUMN_INFO_NAME
    ]
)
class CacheExpiredHistory(
    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME)
    val version: Int,
    @ColumnInfo(name = COLUMN_NAMES_COLUMN_INFO_NAME)
    val columnNames: List<String>,
    @ColumnInfo(name = REQUEST_TYPE_COLUMN_INFO_NAME)
    val requestType: String,
    @ColumnInfo(name = RESPONSE_TYPE_COLUMN_INFO_NAME)
    val responseType: String,
    @ColumnInfo(name = TARGET_COLUMN_INFO_NAME)
    val target: String,
    @ColumnInfo(name = COMMODITY_TYPE_NAME_COLUMN_INFO_NAME)
    val commodityTypeName: String?,
    @ColumnInfo(name = EXPIRED_TIME_COLUMN_INFO_NAME)
    val expiredTime: Long
) {
    companion object {
        const val TABLE_NAME = "cache_expired_history_table"

        const val VERSION_COLUMN_INFO_NAME = "version"
        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"
        const val REQUEST_TYPE_COLUMN_INFO_NAME = "request_type"
        const val RESPONSE_TYPE_COLUMN_INFO_NAME = "response_type"
        const val TARGET_COLUMN_INFO_NAME = "target"
        const val COMMODITY_TYPE_NAME_COLUMN_INFO_NAME = "commodity_type_name"
        const val EXPIRED_TIME_COLUMN_INFO_NAME = "expired_time"
    }
}
