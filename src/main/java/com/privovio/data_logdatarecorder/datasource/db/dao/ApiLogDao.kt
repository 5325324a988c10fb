package com.privovio.data_logdatarecorder.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.privovio.data_logdatarecorder.datasource.db.entity.ApiLogEntity

@Dao
interface ApiLogDao {
    @Insert
    suspend fun insert(entity: ApiLogEntity): Long

    /** The oldest [size] logs. */
    @Query("SELECT * FROM api_log_table ORDER BY id ASC LIMIT :size")
    suspend fun getApiLogs(size: Int): List<ApiLogEntity>

    /** Deletes the oldest [size] logs. */
    @Query("DELETE FROM api_log_table WHERE id IN (SELECT id FROM api_log_table ORDER BY id ASC LIMIT :size)")
    suspend fun deleteApiLogs(size: Int): Int

    /** [queryTime] are the arguments of strftime (format, time string, modifiers). */
    @Query("DELETE FROM api_log_table WHERE create_time < strftime(:queryTime)")
    suspend fun deleteExpiredApiLogs(queryTime: List<String>): Int
}
