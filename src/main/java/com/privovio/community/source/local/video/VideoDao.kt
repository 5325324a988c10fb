/*
 * Gives blocking Room access to the videoposts table: insert or replace by id, and read the 20
 * newest rows by release time.
 */
package com.privovio.community.source.local.video

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPosts(vararg posts: VideoPostLocal): List<Long>

    @Query("SELECT * from videoposts ORDER BY releaseTimeMillis DESC LIMIT 20")
    fun getLatestTwentyPosts(): List<VideoPostLocal>
}
