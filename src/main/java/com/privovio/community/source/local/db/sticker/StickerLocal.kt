/*
 * Room entity for the StickerCacheLocal table, pairing an image URL with its folder image URL; a
 * null id lets Room generate the key.
 */
package com.privovio.community.source.local.db.sticker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StickerCacheLocal")
data class StickerLocal(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") val id: Long? = null,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "folder_image_url") val folderImageUrl: String,
)
