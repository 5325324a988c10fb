/*
 * Room entity for the StickerHistory table, one row per recorded sticker.
 */
package com.privovio.community.source.local.db.sticker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Locale

/**
 * A null id makes Room generate the key on insert, and createTime defaults to the epoch
 * milliseconds at construction.
 */
@Entity(tableName = "StickerHistory")
data class Sticker(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long? = null,
    @ColumnInfo(name = "folder_image") val folderImage: String = "",
    @ColumnInfo(name = "remote_url") val remoteUrl: String = "",
    @ColumnInfo(name = "create_time") val createTime: Long = Calendar
        .getInstance(Locale.TAIWAN).timeInMillis)
