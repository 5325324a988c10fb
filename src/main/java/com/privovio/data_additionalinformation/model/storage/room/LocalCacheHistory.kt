package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 所有 Request 所要更新的資訊
 * @property version 版本
 * @property columnNames 對應類別包含的屬性名稱
 * @property requestType Request 的類型
 * @property responseType Response 的類型
 * @property target 需要監聽的目標
 * @property rawValue 取得的 Raw Value
 * @property comparison 比較的 Key Name Path 敘述
 */
@Entity(
    tableName = LocalCacheHistory.TABLE_NAME
)
/**
 * comparison alone is the primary key, so two rows with the same comparison conflict even if every
 * other field differs. The other indexed columns only speed up lookups. The list columns depend on
 * type converters for storage and index matching.
 */
data class LocalCacheHistory(
    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME, index = true)
    val version: Int,

    @ColumnInfo(name = COLUMN_NAMES_COLUMN_INFO_NAME, index = true)
    val columnNames: List<String>,

    @ColumnInfo(name = REQUEST_TYPE_COLUMN_INFO_NAME, index = true)
    val requestType: String,

    @ColumnInfo(name = RESPONSE_TYPE_COLUMN_INFO_NAME, index = true)
    val responseType: String,

    @ColumnInfo(name = TARGET_COLUMN_INFO_NAME, index = true)
    val target: String,

    @ColumnInfo(name = RAW_VALUE_COLUMN_INFO_NAME)
    val rawValue: List<String>,

    @ColumnInfo(name = COMPARISON_COLUMN_INFO_NAME)
    @PrimaryKey
    val comparison: Long
) {

    /**
     * Changing any of these names changes the stored table and needs a matching Room migration.
     */
    companion object {

        /**
         * 表格名稱
         */
        const val TABLE_NAME = "local_cache_history_table"

        /**
         * Comparison 欄位名稱
         */
        const val COMPARISON_COLUMN_INFO_NAME = "comparison"

        /**
         * version 欄位名稱
         */
        const val VERSION_COLUMN_INFO_NAME = "version"

        /**
         * columnNames 欄位名稱
         */
        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"

        /**
         * requestType 欄位名稱
         */
        const val REQUEST_TYPE_COLUMN_INFO_NAME = "request_type"

        /**
         * responseType 欄位名稱
         */
        const val RESPONSE_TYPE_COLUMN_INFO_NAME = "response_type"

        /**
         * target 欄位名稱
         */
        const val TARGET_COLUMN_INFO_NAME = "target"

        /**
         * rawValue 欄位名稱
         */
        const val RAW_VALUE_COLUMN_INFO_NAME = "raw_value"
    }
}
