/*
 * Room data access for the youtubevideo table, read newest first and written with replace on
 * conflict.
 */
package com.privovio.community.source.local.youtubevideo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface YoutubeVideoDao {
    @Query("SELECT *  from youtubevideo ORDER BY pubTimeMillis DESC LIMIT 20")
    fun getLatestTwentyVideos(): List<YoutubeVideoLocal>

    /**
     * Returns one row id per video, and an existing id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideos(vararg post: YoutubeVideoLocal): List<Long>
}
