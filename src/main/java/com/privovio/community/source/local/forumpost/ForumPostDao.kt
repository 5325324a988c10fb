/*
 * Room data access for locally cached forum posts: upsert posts, read one channel's twenty most
 * recently updated posts, and delete a post by id.
 */
package com.privovio.community.source.local.forumpost

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ForumPostDao {

    /**
     * REPLACE overwrites any existing row with the same id and returns one row id per argument.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPost(vararg post: ForumPostLocal): List<Long>

    @Query("SELECT * FROM forumposts WHERE channel_id = :channelId ORDER BY update_time DESC LIMIT 20")
    fun getPosts(channelId: Long): List<ForumPostLocal>

    @Query("DELETE FROM forumposts WHERE id = :postId")
    fun deletePost(postId: Long)
}
