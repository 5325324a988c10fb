/*
 * Saves, removes and lists StockTagHistory rows in stocktaghistorys, with getAll returning them
 * newest timeMillis first.
 */
package com.privovio.community.source.local.labelstock

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * tag history local database
 */
@Dao
interface TagHistoryDao {

    /**
     * An entry that conflicts with a stored row replaces it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tagHistory: StockTagHistory): Long

    @Delete
    fun deleteHistory(tagHistory: StockTagHistory): Int

    @Query("SELECT * from stocktaghistorys ORDER BY timeMillis DESC")
    fun getAll(): List<StockTagHistory>

    @Query("DELETE from stocktaghistorys")
    fun emptyHistories()

}
