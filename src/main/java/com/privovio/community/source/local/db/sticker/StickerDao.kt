/*
 * Room DAO for StickerHistory: an observable query for recent stickers plus suspend insert and
 * delete calls.
 */
package com.privovio.community.source.local.db.sticker

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StickerDao {

    /**
     * Returns at most 20 rows, one per distinct remote_url, with the newest create_time first; the
     * LiveData emits again whenever StickerHistory changes.
     */
    @Query("SELECT * FROM StickerHistory GROUP BY remote_url ORDER BY create_time DESC LIMIT 20")
    fun getAll(): LiveData<List<Sticker>>

    /**
     * A row with the same id is replaced; the call returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sticker: Sticker): Long

    @Query("DELETE FROM StickerHistory")
    suspend fun deleteAll(): Int

    @Delete
    suspend fun delete(sticker: Sticker): Int
}
