/*
 * Caches member profiles with an expiry time: rows are written in batches, read only while
 * unexpired, and purged by a separate call.
 */
package com.privovio.community.source.local.memberinfo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MemberInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(memberInfoEntity: Array<MemberInfoEntity>): List<Long>

    /**
     * A row whose expired_time equals nowTime is already left out here, matching what
     * deleteExpired removes.
     */
    @Query("SELECT * FROM member_info WHERE member_id IN (:memberIds) AND expired_time > :nowTime")
    suspend fun queryAll(memberIds: List<Long>, nowTime: Long): List<MemberInfoEntity>

    /**
     * 刪除過期的快取
     */
    @Query("DELETE FROM member_info WHERE expired_time <= :nowTime")
    suspend fun deleteExpired(nowTime: Long): Int
}
