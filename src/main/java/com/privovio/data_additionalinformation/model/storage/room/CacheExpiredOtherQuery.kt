/*
 * Room entity storing the expiry time of a cached result keyed by version, column names, request
 * type, response type, value and processing steps. The six fields form the composite primary key,
 * which CacheExpiredDao.queryOtherQuery matches in full, so at most one row exists per combination
 * and a REPLACE insert overwrites its expiredTime, commodityTypeName and targets. Unlike
 * CacheExpiredMultiple, the key uses request and response types instead of a type name and key
 * path.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 * columnNames and processingSteps are lists stored as converted values, so the DAO matches them
 * against columnNamesString and processingStepsString in the same encoding.
 */
@Entity(
    tableName = CacheExpiredOtherQuery.TABLE_NAME,
    primaryKeys = [
        CacheExpiredOtherQuery.VERSION_COLUMN_INFO_NAME,
        CacheExpiredOtherQuery.COLUMN_NAMES_COLUMN_INFO_NAME,
        CacheExpiredOtherQuery.REQUEST_TYPE_COLUMN_INFO_NAME,
        CacheExpiredOtherQuery.RESPONSE_TYPE_COLUMN_INFO_NAME,
        CacheExpiredOtherQuery.VALUE_COLUMN_INFO_NAME,
        CacheExpiredOtherQuery.PROCESSING_STEPS_COLUMN_INFO_NAME
    ]
)
class CacheExpiredOtherQuery(
    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME)
    val version: Int,
    @ColumnInfo(name = COLUMN_NAMES_COLUMN_INFO_NAME)
    val columnNames: List<String>,
    @ColumnInfo(name = REQUEST_TYPE_COLUMN_INFO_NAME)
    val requestType: String,
    @ColumnInfo(name = RESPONSE_TYPE_COLUMN_INFO_NAME)
    val responseType: String,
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
     * These constants appear inside the DAO's SQL, so a rename changes the schema and the query
     * text at once.
     */
    companion object {
        const val TABLE_NAME = "cache_expired_other_query_table"

        const val VERSION_COLUMN_INFO_NAME = "version"
        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"
        const val REQUEST_TYPE_COLUMN_INFO_NAME = "request_type"
        const val RESPONSE_TYPE_COLUMN_INFO_NAME = "response_type"
        const val VALUE_COLUMN_INFO_NAME = "value"
        const val PROCESSING_STEPS_COLUMN_INFO_NAME = "processing_steps"
        const val COMMODITY_TYPE_NAME_COLUMN_INFO_NAME = "commodity_type_name"
        const val TARGETS_COLUMN_INFO_NAME = "targets"
        const val EXPIRED_TIME_COLUMN_INFO_NAME = "expired_time"
    }
}
