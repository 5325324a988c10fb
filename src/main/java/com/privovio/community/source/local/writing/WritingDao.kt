/*
 * Room DAO over the writingposts table that reads the twenty newest rows by createTime and inserts
 * rows.
 */
package com.privovio.community.source.local.writing

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WritingDao {
    @Query("SELECT * " +
            " from writingposts ORDER BY createTime DESC LIMIT 20")
    fun getLatestTwentyPosts(): List<WritingPostLocal>

    /**
     * On a key clash the stored row is replaced, and one row ID comes back per inserted post.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPosts(vararg post: WritingPostLocal): List<Long>
}
