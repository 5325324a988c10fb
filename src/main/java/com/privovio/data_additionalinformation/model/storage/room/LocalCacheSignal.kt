/*
 * Defines a Room table that caches one Signal per row together with a version and a channel. Only
 * version and channel are indexed, and the Signal column needs a Room type converter.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.domain_additionalinformation.data.Signal

@Entity(tableName = LocalCacheSignal.TABLE_NAME)
data class LocalCacheSignal(
    @PrimaryKey
    @ColumnInfo(name = ID_COLUMN_INFO_NAME)
    val id: Long? = null,

    @ColumnInfo(name = VERSION_COLUMN_INFO_NAME, index = true)
    val version: Int,

    @ColumnInfo(name = CHANNEL_COLUMN_INFO_NAME, index = true)
    val channel: String,

    @ColumnInfo(name = SIGNAL_COLUMN_INFO_NAME)
    val signal: Signal
) {
    /**
     * These names are shared by the annotations above, so renaming one changes the stored schema.
     */
    companion object {
        const val TABLE_NAME = "local_cache_signal_table"

        const val ID_COLUMN_INFO_NAME = "id"

        const val VERSION_COLUMN_INFO_NAME = "version"

        const val CHANNEL_COLUMN_INFO_NAME = "channel"

        const val SIGNAL_COLUMN_INFO_NAME = "signal"
    }
}
