/*
 * Stores StockTagLocal rows in stocktags; insertTags overwrites rows sharing a key and returns
 * their row IDs, and emptyTags clears the table.
 */
package com.privovio.community.source.local.labelstock

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TagDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTags(vararg stockTag: StockTagLocal): List<Long>

    @Query("DELETE from stocktags")
    fun emptyTags()

    @Query("SELECT * from stocktags")
    fun getAllTags(): List<StockTagLocal>

}
