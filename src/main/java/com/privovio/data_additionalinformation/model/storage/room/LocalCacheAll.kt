package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.domain_additionalinformation.data.ProcessingStep

/**
 * Key 值為 String
 * Value 值為 List<String>
 * 透過 version (Key) 和 typeName (Key) 和 columnNames (Key) 來快速取得某個類別所要的所有資料
 * @property id 唯一識別碼
 * @property version 版本
 * @property typeName 類別名稱
 * @property columnNames typeName 對應類別包含的屬性名稱
 * @property processingSteps 這個 LocalCacheAll 的類別包含的處理邏輯
 * @property rawValue 取得的 Raw Value
 */
@Entity(
    tableName = LocalCacheAll.TABLE_NAME
)
/**
 * Only id is the primary key. version, typeName, columnNames and processingSteps are indexed for
 * lookup but are not unique, so several rows can share the same combination. id defaults to null
 * so callers can build a row without choosing one.
 */
data class LocalCacheAll(
    @PrimaryKey
    @ColumnInfo(name = ID_COLUMN_INFO_NAME)
    val id: Long? = null,

    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME, index = true)
    val version: Int,

    @ColumnInfo(name = TYPE_NAME_COLUMN_INFO_NAME, index = true)
    val typeName: String,

    @ColumnInfo(name = COLUMN_NAMES_COLUMN_INFO_NAME, index = true)
    val columnNames: List<String>,

    @ColumnInfo(name = PROCESSING_STEPS_COLUMN_INFO_NAME, index = true)
    val processingSteps: List<ProcessingStep>,

    @ColumnInfo(name = "raw_value")
    val rawValue: List<String>
) {

    /**
     * raw_value has no constant here, so queries must repeat that name exactly as written above.
     */
    companion object {

        /**
         * 表格名稱
         */
        const val TABLE_NAME = "local_cache_all_table"

        /**
         * Id 欄位名稱
         */
        const val ID_COLUMN_INFO_NAME = "id"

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
         * processingSteps 欄位名稱
         */
        const val PROCESSING_STEPS_COLUMN_INFO_NAME = "processing_steps"
    }
}
