package com.privovio.data_logdatarecorder.datasource.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored API log. [content] is the JSON of an [ApiLogEntityContent]; [createTime] is in epoch
 * seconds, compared with SQLite's strftime('%s', ...) when expired logs are deleted.
 */
@Entity(tableName = ApiLogEntity.TABLE_NAME)
data class ApiLogEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,
    @ColumnInfo(name = "content")
    val content: String,
    @ColumnInfo(name = "create_time")
    val createTime: Long = System.currentTimeMillis() / 1000
) {
    companion object {
        const val TABLE_NAME = "api_log_table"
    }
}
