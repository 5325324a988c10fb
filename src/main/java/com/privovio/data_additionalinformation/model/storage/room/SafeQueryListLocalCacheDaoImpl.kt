/*
 * Forwards every LocalCacheDao call to a wrapped dao and splits the list argument of four methods
 * into consecutive slices. querySignal and queryTargets join the per-slice results into one list
 * in slice order. deleteSignal and deleteTargets add up the per-slice row counts. All other
 * methods, including the array inserts, pass their arguments through unchanged. Slices are sent
 * one after another inside a coroutineScope, so an exception from any slice ends the call with no
 * combined result.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.coroutineScope
import kotlin.math.min

/**
 * Wraps a [LocalCacheDao] so that list parameters are passed to it in chunks of at most 950 values,
 * keeping each query below Room's bound parameter limit.
 */
class SafeQueryListLocalCacheDaoImpl(private val dao: LocalCacheDao) : LocalCacheDao {
    companion object {
        /**
         * Both the split threshold and the slice size. A list of exactly 950 takes the split path
         * but still yields a single slice, so the outcome matches the direct call.
         */
        private const val SAFE_LIMIT_PARAMETER_SIZE = 950
    }

    /**
     * Splits channels into slices, queries each one, and joins the results in slice order. For
     * example, 2000 channels give start indices 0, 950 and 1900, which produce slices [0,950),
     * [950,1900) and [1900,2000).
     */
    override suspend fun querySignal(version: Int, channels: List<String>): List<LocalCacheSignal> {
        // Lists shorter than the limit, including an empty list, skip splitting and go straight to
        // the wrapped dao.
        return if (channels.size >= SAFE_LIMIT_PARAMETER_SIZE) {
            // Nothing is launched inside this scope, so the slice calls run sequentially in the
            // caller's coroutine.
            coroutineScope {
                // step(950) on the index range yields each slice's start index. min(...) clips the
                // last slice to the list size so subList never goes past the end.
                channels.indices
                    .step(SAFE_LIMIT_PARAMETER_SIZE)
                    .map {
                        // subList returns a view backed by channels, so the caller's list must not
                        // be structurally changed while this call runs.
                        dao.querySignal(
                            version,
                            channels.subList(it, min(it + SAFE_LIMIT_PARAMETER_SIZE, channels.size))
                        )
                    }.flatten()
            }
        } else {
            dao.querySignal(version, channels)
        }
    }

    /**
     * Deletes slice by slice and returns the sum of the counts reported per slice. For example,
     * 2000 channels with 300, 500 and 40 rows removed per slice return 840.
     */
    override suspend fun deleteSignal(version: Int, channels: List<String>): Int {
        return if (channels.size >= SAFE_LIMIT_PARAMETER_SIZE) {
            coroutineScope {
                channels.indices
                    .step(SAFE_LIMIT_PARAMETER_SIZE)
                    .sumOf {
                        // Each slice is a separate call, so rows removed by earlier slices stay
                        // removed even if a later slice throws.
                        dao.deleteSignal(
                            version,
                            channels.subList(it, min(it + SAFE_LIMIT_PARAMETER_SIZE, channels.size))
                        )
                    }
            }
        } else {
            dao.deleteSignal(version, channels)
        }
    }

    /**
     * Binds only single values, so it is forwarded without splitting.
     */
    @Query("SELECT * FROM local_cache_all_table WHERE type_name = :typeName AND version = :version AND column_names = :columnNamesString AND processing_steps = :processingStepsString")
    override suspend fun queryAll(
        typeName: String,
        version: Int,
        columnNamesString: String,
        processingStepsString: String
    ): List<LocalCacheAll> = dao.queryAll(typeName, version, columnNamesString, processingStepsString)

    @Query("SELECT * FROM local_cache_target_table WHERE type_name = :typeName AND version = :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value = :value AND processing_steps = :processingStepsString")
    override suspend fun queryTarget(
        typeName: String,
        version: Int,
        columnNamesString: String,
        keyNamePathString: String,
        value: String,
        processingStepsString: String
    ): List<LocalCacheTarget> = dao.queryTarget(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString)

    /**
     * Splits values in the same way as querySignal, while the other five arguments are repeated
     * unchanged for every slice.
     */
    override suspend fun queryTargets(
        typeName: String,
        version: Int,
        columnNamesString: String,
        keyNamePathString: String,
        values: List<String>,
        processingStepsString: String
    ): List<LocalCacheTarget> {
        return if (values.size >= SAFE_LIMIT_PARAMETER_SIZE) {
            coroutineScope {
                values.indices
                    .step(SAFE_LIMIT_PARAMETER_SIZE)
                    .map {
                        // The joined list may contain the same row more than once if values holds
                        // duplicates that fall into different slices.
                        dao.queryTargets(
                            typeName,
                            version,
                            columnNamesString,
                            keyNamePathString,
                            values.subList(it, min(it + SAFE_LIMIT_PARAMETER_SIZE, values.size)),
                            processingStepsString
                        )
                    }
                    .flatten()
            }
        } else {
            dao.queryTargets(typeName, version, columnNamesString, keyNamePathString, values, processingStepsString)
        }
    }

    /**
     * Splits values and sums the per-slice counts, with the same slicing arithmetic as
     * deleteSignal.
     */
    override suspend fun deleteTargets(
        typeName: String,
        version: Int,
        columnNamesString: String,
        keyNamePathString: String,
        values: List<String>,
        processingStepsString: String
    ): Int {
        // The threshold is checked against values.size only, because values is the only list
        // argument.
        return if (values.size >= SAFE_LIMIT_PARAMETER_SIZE) {
            coroutineScope {
                values.indices
                    .step(SAFE_LIMIT_PARAMETER_SIZE)
                    .sumOf {
                        dao.deleteTargets(
                            typeName,
                            version,
                            columnNamesString,
                            keyNamePathString,
                            values.subList(it, min(it + SAFE_LIMIT_PARAMETER_SIZE, values.size)),
                            processingStepsString
                        )
                    }
            }
        } else {
            dao.deleteTargets(typeName, version, columnNamesString, keyNamePathString, values, processingStepsString)
        }
    }

    /**
     * Matches a single value, so there is nothing to split.
     */
    @Query("SELECT * FROM local_cache_multiple_table WHERE type_name = :typeName AND version = :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value = :value AND processing_steps = :processingStepsString")
    override suspend fun queryMultiple(typeName: String, version: Int, columnNamesString: String, keyNamePathString: String, value: String, processingStepsString: String): List<LocalCacheMultiple> = dao.queryMultiple(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString)

    /**
     * The SQL keeps rows with comparison strictly below the argument, newest first, up to count
     * rows. For example, comparison 10 and count 3 could return rows with comparison 9, 7 and 4.
     */
    @Query("SELECT * FROM local_cache_history_table WHERE version = :version AND request_type =:requestType AND response_type =:responseType AND column_names = :columnNamesString AND target = :target AND comparison < :comparison ORDER BY comparison DESC LIMIT :count")
    override suspend fun queryHistory(
        version: Int,
        columnNamesString: String,
        requestType: String,
        responseType: String,
        comparison: Int,
        target: String,
        count: Int
    ): List<LocalCacheHistory> =
        dao.queryHistory(version, columnNamesString, requestType, responseType, comparison, target, count)

    /**
     * A plain pass-through with single-value filters.
     */
    @Query("SELECT * FROM local_cache_other_query_table WHERE version = :version AND request_type = :requestType AND response_type = :responseType AND value = :value AND column_names = :columnNamesString AND processing_steps = :processingStepsString")
    override suspend fun queryOtherQuery(
        version: Int,
        columnNamesString: String,
        requestType: String,
        responseType: String,
        value: String,
        processingStepsString: String
    ): List<LocalCacheOtherQuery> = dao.queryOtherQuery(version, columnNamesString, requestType, responseType, value, processingStepsString)

    /**
     * Each clear method empties one whole table through the wrapped dao and takes no arguments.
     */
    @Query("DELETE FROM local_cache_all_table")
    override suspend fun clearAll(): Int = dao.clearAll()

    @Query("DELETE FROM local_cache_target_table")
    override suspend fun clearTarget() = dao.clearTarget()

    @Query("DELETE FROM local_cache_multiple_table")
    override suspend fun clearMultiple() = dao.clearMultiple()

    @Query("DELETE FROM local_cache_history_table")
    override suspend fun clearHistory() = dao.clearHistory()

    @Query("DELETE FROM local_cache_other_query_table")
    override suspend fun clearOtherQuery() = dao.clearOtherQuery()

    @Query("DELETE FROM local_cache_signal_table")
    override suspend fun clearSignal() = dao.clearSignal()

    /**
     * The SQL matches version <= :version, so rows of older versions with the same keys are
     * removed as well.
     */
    @Query("DELETE FROM local_cache_target_table WHERE type_name = :typeName AND version <= :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value = :value AND processing_steps = :processingStepsString")
    override suspend fun deleteTarget(
        typeName: String,
        version: Int,
        columnNamesString: String,
        keyNamePathString: String,
        value: String,
        processingStepsString: String
    ): Int = dao.deleteTarget(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString)

    /**
     * Like the other keyed deletes, this uses version <=, but unlike them it filters on target and
     * has no processing-steps condition.
     */
    @Query("DELETE FROM local_cache_history_table WHERE version <= :version AND request_type = :requestType AND response_type = :responseType AND column_names = :columnNamesString AND target = :target")
    override suspend fun deleteHistory(
        version: Int,
        columnNamesString: String,
        requestType: String,
        responseType: String,
        target: String
    ) = dao.deleteHistory(version, columnNamesString, requestType, responseType, target)

    /**
     * Removes rows for this type, column set and processing steps at the given version and all
     * lower versions.
     */
    @Query("DELETE FROM local_cache_all_table WHERE type_name = :typeName AND version <= :version AND column_names = :columnNamesString AND processing_steps = :processingStepsString")
    override suspend fun deleteAll(typeName: String, version: Int, columnNamesString: String, processingStepsString: String): Int = dao.deleteAll(typeName, version, columnNamesString, processingStepsString)

    /**
     * Uses the same keys as queryMultiple, except that version matches at or below the given
     * value.
     */
    @Query("DELETE FROM local_cache_multiple_table WHERE type_name = :typeName AND version <= :version AND column_names = :columnNamesString AND key_name_path = :keyNamePathString AND value = :value AND processing_steps = :processingStepsString")
    override suspend fun deleteMultiple(
        typeName: String,
        version: Int,
        columnNamesString: String,
        keyNamePathString: String,
        value: String,
        processingStepsString: String
    ): Int = dao.deleteMultiple(typeName, version, columnNamesString, keyNamePathString, value, processingStepsString)

    /**
     * Uses the same filters as queryOtherQuery, except that version matches at or below the given
     * value.
     */
    @Query("DELETE FROM local_cache_other_query_table WHERE version <= :version AND request_type = :requestType AND response_type = :responseType AND value = :value AND column_names = :columnNamesString AND processing_steps = :processingStepsString")
    override suspend fun deleteOtherQuery(
        version: Int,
        columnNamesString: String,
        requestType: String,
        responseType: String,
        value: String,
        processingStepsString: String
    ): Int = dao.deleteOtherQuery(version, columnNamesString, requestType, responseType, value, processingStepsString)

    /**
     * Arrays passed to the insert methods are not split, whatever their size. REPLACE on the
     * annotation means a row that conflicts on a unique key replaces the existing one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertSignal(cacheSignal: Array<LocalCacheSignal>): List<Long> = dao.insertSignal(cacheSignal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(cacheNonFilter: Array<LocalCacheAll>): List<Long> = dao.insertAll(cacheNonFilter)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertMultiple(cacheMultiple: Array<LocalCacheMultiple>): List<Long> = dao.insertMultiple(cacheMultiple)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertTarget(cacheTarget: Array<LocalCacheTarget>): List<Long> = dao.insertTarget(cacheTarget)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertHistory(cacheHistory: Array<LocalCacheHistory>): List<Long> = dao.insertHistory(cacheHistory)

    /**
     * Like the other inserts, this returns the wrapped dao's list of row ids unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertOtherQuery(cacheOtherQuery: Array<LocalCacheOtherQuery>): List<Long> = dao.insertOtherQuery(cacheOtherQuery)
}
