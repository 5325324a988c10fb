/*
 * A Room row for one search history entry, keyed by commKey alone, so the table holds one row per
 * key. The time field defaults to creation in milliseconds and orders the trimming done on open.
 */
package com.privovio.cunstomgroup.model.search.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Locale

@Entity(tableName = "searchHistory")
data class HistoryEntry(
    @PrimaryKey
    val commKey: String,
    val stockName: String,
    val language: String,
    @ColumnInfo(name = "market_type")
    val marketType: Int,
    val guid: String,
    val time: Long = Calendar.getInstance(Locale.TAIWAN).timeInMillis
)
