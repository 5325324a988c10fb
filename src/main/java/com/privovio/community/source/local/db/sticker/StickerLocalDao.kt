/*
 * Room DAO for StickerCacheLocal that reads, bulk-inserts and clears the cached sticker rows
 * through suspend calls.
 */
package com.privovio.community.source.local.db.sticker

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StickerLocalDao {

    @Query("SELECT * FROM StickerCacheLocal")
    suspend fun getAll(): List<StickerLocal>

    /**
     * Returns one row id per element in array order, and rows with a matching id are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sticker: Array<StickerLocal>): List<Long>

    @Query("DELETE FROM StickerCacheLocal")
    suspend fun deleteAll()

    /**
     * Deletes by primary key and returns the number of rows removed, which is 0 if none matched.
     */
    @Delete
    suspend fun delete(sticker: StickerLocal): Int

}
