/*
 * Room row in photopaths storing a path, keyed by its creation timestamp.
 */
package com.privovio.community.source.local.photo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Locale

/**
 * timeMillis defaults to the current epoch milliseconds, which the Taiwan locale does not change,
 * so two paths made in the same millisecond share one key.
 */
@Entity(tableName = "photopaths")
data class PhotoPath(

    @ColumnInfo(name = COMMUNITY_COLUMNINFO_PATH_KEY)
    val path: String,

    @ColumnInfo(name = COMMUNITY_COLUMNINFO_TIMEMILLIS_KEY)
    @PrimaryKey
    val timeMillis: Long = Calendar
        .getInstance(Locale.TAIWAN)
        .timeInMillis

) {
    companion object {
        const val COMMUNITY_COLUMNINFO_PATH_KEY = "path"
        const val COMMUNITY_COLUMNINFO_TIMEMILLIS_KEY = "timeMillis"
    }
}
