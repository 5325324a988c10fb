package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 * 快取過期的目標
 * @property typeName 類別名稱
 * @property version 版本
 * @property columnNames columnNames 這個 CacheExpiredTarget 的類別包含的屬性名稱
 * @property keyNamePath 查詢 CacheExpiredTarget 的 Key Propertiy 對應下方的 [value] 的名稱路徑
 * @property value CacheExpiredTarget 類別的 Key Property 對應的值
 * @property processingSteps CacheExpiredTarget 對應會需要的所處理的邏輯
 * @property commodityTypeName 商品類別的名稱
 */
@Entity(
    tableName = CacheExpiredTarget.TABLE_NAME,
    primaryKeys = [
        CacheExpiredTarget.VERSION_COLUMN_INFO_NAME,
        CacheExpiredTarget.TYPE_NAME_COLUMN_INFO_NAME,
        CacheExpiredTarget.COLUMN_NAMES_COLUMN_INFO_NAME,
        CacheExpiredTarget.KEY_NAME_PATH_COLUMN_INFO_NAME,
        CacheExpiredTarget.VALUE_COLUMN_INFO_NAME,
        CacheExpiredTarget.PROCESSING_STEPS_COLUMN_INFO_NAME
    ]
)
/**
 * Rows are keyed on six columns together: version, typeName, columnNames, keyNamePath, value and
 * processingSteps. commodityTypeName, targets and expiredTime are outside the key, so two targets
 * that differ only in expiry time collide on insert. The list columns are part of the key, so they
 * need Room type converters that always store equal lists as the same value.
 */
class CacheExpiredTarget(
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
     * These names are used by the annotations above and set the stored schema, so renaming one
     * changes the table and needs a Room migration.
     */
    companion object {

        /**
         * 表格名稱
         */
        const val TABLE_NAME = "cache_expired_target_table"

        /**
         * version 欄位名稱
         */
        const val VERSION_COLUMN_INFO_NAME = "version"

        /**
         * typeName 欄位名稱
         */
        const val TYPE_NAME_COLUMN_INFO_NAME = "type_name"

        /**
         * columnNames 欄位名稱
         */
        const val COLUMN_NAMES_COLUMN_INFO_NAME = "column_names"

        /**
         * keyNamePath 欄位名稱
         */
        const val KEY_NAME_PATH_COLUMN_INFO_NAME = "key_name_path"

        /**
         * value 欄位名稱
         */
        const val VALUE_COLUMN_INFO_NAME = "value"

        /**
         * processingSteps 欄位名稱
         */
        const val PROCESSING_STEPS_COLUMN_INFO_NAME = "processing_steps"

        /**
         * commodityTypeName 欄位名稱
         */
        const val COMMODITY_TYPE_NAME_COLUMN_INFO_NAME = "commodity_type_name"

        /**
         * targets 欄位名稱
         */
        const val TARGETS_COLUMN_INFO_NAME = "targets"

        /**
         * expiredTime 欄位名稱
         */
        const val EXPIRED_TIME_COLUMN_INFO_NAME = "expired_time"
    }
}
