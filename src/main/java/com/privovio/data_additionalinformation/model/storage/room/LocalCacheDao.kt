/*
 * Room DAO for the local cache tables, one table per query kind: all, target, multiple, history,
 * other query and signal. Each kind has an insert that replaces a row clashing on its primary key
 * or a unique index, and a select that matches one exact version. Each kind also has a delete that
 * removes matching rows of that version and older, and a clear that empties the whole table.
 * Because selects ignore older versions, stale rows stay on disk until a delete with a version at
 * least as high, or a clear, removes them.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The cached raw rows of each query kind. Queries match column names, key paths and processing
 * steps as the text the converters produce; deletes remove the given version and older ones.
 */
@Dao
interface LocalCacheDao {
    /**
     * Signal rows carry no type name, column text or processing steps; they are selected by
     * version and channel only.
     */
    @Query("SELECT * FROM local_cache_signal_table WHERE version = :version AND channel IN (:channels)")
    suspend fun querySignal(version: Int, channels: List<String>): List<LocalCacheSignal>

    /**
     * Returns the number of rows deleted; with version 3, rows stored under versions 1, 2 and 3
     * for those channels are all removed.
     */
    @Query("DELETE FROM local_cache_signal_table WHERE version <= :version AND channel IN (:channels)")
    suspend fun deleteSignal(version: Int, channels: List<String>): Int

    /**
     * Every filter is an exact text comparison, so a different encoded text for the same column
     * names or processing steps matches no row.
     */
    @Query("SELECT * FROM local_cache_all_table WHERE type_name = :typeName AND version = :version AND column_names = :columnNamesString AND processing_steps = :processingStepsString")
    suspend fun queryAll(typeName: String, version: Int, columnNamesString: String, processingStepsString: String): List<LocalCacheAll>

    @Query("SELECT * FROM local_cache_target_table WHERE type_name = :typeName AND version = :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value = :value AND processing_steps = :processingStepsString")
    suspend fun queryTarget(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): List<LocalCacheTarget>

    /**
     * Batch form of queryTarget: one select covers every value in the list, which Room expands
     * into one bound parameter per element.
     */
    @Query("SELECT * FROM local_cache_target_table WHERE type_name = :typeName AND version = :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value IN (:values) AND processing_steps = :processingStepsString")
    suspend fun queryTargets(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, values: List<String>, processingStepsString: String): List<LocalCacheTarget>

    @Query("DELETE FROM local_cache_target_table WHERE type_name = :typeName AND version <= :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value IN (:values) AND processing_steps = :processingStepsString")
    suspend fun deleteTargets(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, values: List<String>, processingStepsString: String): Int

    @Query("SELECT * FROM local_cache_multiple_table WHERE type_name = :typeName AND version = :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value = :value AND processing_steps = :processingStepsString")
    suspend fun queryMultiple(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): List<LocalCacheMultiple>

    /**
     * Pages backwards through history, returning rows strictly below comparison, highest first, at
     * most count of them. With stored comparisons 10, 20, 30 and 40, comparison 35 and count 2
     * give 30 then 20; passing 20 next gives 10. Unlike the other selects, it does not filter on
     * processing steps.
     */
    @Query("SELECT * FROM local_cache_history_table WHERE version = :version AND request_type =:requestType AND response_type =:responseType AND column_names = :columnNamesString AND target = :target AND comparison < :comparison ORDER BY comparison DESC LIMIT :count")
    suspend fun queryHistory(version: Int, columnNamesString: String, requestType: String, responseType: String, comparison: Int, target: String, count: Int): List<LocalCacheHistory>

    /**
     * The parameter order here (version, then columns, then request and response type) differs
     * from the order in the SQL; Room binds parameters by name, so only the names matter.
     */
    @Query("SELECT * FROM local_cache_other_query_table WHERE version = :version AND request_type = :requestType AND response_type = :responseType AND value = :value AND column_names = :columnNamesString AND processing_steps = :processingStepsString")
    suspend fun queryOtherQuery(version: Int, columnNamesString: String, requestType: String, responseType: String, value: String, processingStepsString: String): List<LocalCacheOtherQuery>

    /**
     * Removes every row of the table, whatever its version or type, and returns the count removed.
     */
    @Query("DELETE FROM local_cache_all_table")
    suspend fun clearAll(): Int

    @Query("DELETE FROM local_cache_target_table")
    suspend fun clearTarget(): Int

    @Query("DELETE FROM local_cache_multiple_table")
    suspend fun clearMultiple(): Int

    @Query("DELETE FROM local_cache_history_table")
    suspend fun clearHistory(): Int

    @Query("DELETE FROM local_cache_other_query_table")
    suspend fun clearOtherQuery(): Int

    @Query("DELETE FROM local_cache_signal_table")
    suspend fun clearSignal(): Int

    /**
     * Single-value form of deleteTargets.
     */
    @Query("DELETE FROM local_cache_target_table WHERE type_name = :typeName AND version <= :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value = :value AND processing_steps = :processingStepsString")
    suspend fun deleteTarget(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): Int

    /**
     * Like queryHistory, this has no processing-steps filter, and it removes every comparison
     * stored for the target at once.
     */
    @Query("DELETE FROM local_cache_history_table WHERE version <= :version AND request_type = :requestType AND response_type = :responseType AND column_names = :columnNamesString AND target = :target")
    suspend fun deleteHistory(version: Int, columnNamesString: String, requestType: String, responseType: String, target: String): Int

    /**
     * Removes only the entries of one type, column set and step set; other types stored under the
     * same version stay.
     */
    @Query("DELETE FROM local_cache_all_table WHERE type_name = :typeName AND version <= :version AND column_names = :columnNamesString AND processing_steps = :processingStepsString")
    suspend fun deleteAll(typeName: String, version: Int, columnNamesString: String, processingStepsString: String): Int

    @Query("DELETE FROM local_cache_multiple_table WHERE type_name = :typeName AND version <= :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value = :value AND processing_steps = :processingStepsString")
    suspend fun deleteMultiple(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): Int

    @Query("DELETE FROM local_cache_other_query_table WHERE version <= :version AND request_type = :requestType AND response_type = :responseType AND value = :value AND column_names = :columnNamesString AND processing_steps = :processingStepsString")
    suspend fun deleteOtherQuery(version: Int, columnNamesString: String, requestType: String, responseType: String, value: String, processingStepsString: String): Int

    /**
     * Returns the row id of each inserted row, in array order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSignal(cacheSignal: Array<LocalCacheSignal>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(cacheNonFilter: Array<LocalCacheAll>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiple(cacheMultiple: Array<LocalCacheMultiple>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTarget(cacheTarget: Array<LocalCacheTarget>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(cacheHistory: Array<LocalCacheHistory>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOtherQuery(cacheOtherQuery: Array<LocalCacheOtherQuery>): List<Long>
}
