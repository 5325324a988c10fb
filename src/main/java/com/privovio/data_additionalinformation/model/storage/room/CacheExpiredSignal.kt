/*
 * Room entity storing an expiry time per version and channel, the simplest of the cache expiry
 * tables. The pair forms the primary key, so CacheExpiredDao.querySignal returns at most one row
 * per requested channel and a REPLACE insert overwrites an existing pair's time.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = CacheExpiredSignal.TABLE_NAME,
    primaryKeys = [
        CacheExpiredSignal.VERSION_COLUMN_INFO_NAME,
        CacheExpiredSignal.CHANNEL_COLUMN_INFO_NAME
    ]
)
class CacheExpiredSignal(
    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME)
    val version: Int,
    @ColumnInfo(name = CHANNEL_COLUMN_INFO_NAME)
    val channel: String,
    @ColumnInfo(name = EXPIRED_TIME_COLUMN_INFO_NAME)
    val expiredTime: Long
) {
    companion object {
        const val TABLE_NAME = "cache_expired_signal_table"

        const val VERSION_COLUMN_INFO_NAME = "version"
        const val CHANNEL_COLUMN_INFO_NAME = "channel"
        const val EXPIRED_TIME_COLUMN_INFO_NAME = "expired_time"
    }
}
