/*
 * Adds, removes and lists PhotoPath rows; since rows are keyed by timeMillis, inserting a path
 * with an existing timestamp replaces that row's path.
 */
package com.privovio.community.source.local.photo

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PhotoPathDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPath(data: PhotoPath): Long

    @Delete
    fun deletePath(data: PhotoPath): Int

    @Query("SELECT * from photopaths")
    fun queryAll(): List<PhotoPath>

}
