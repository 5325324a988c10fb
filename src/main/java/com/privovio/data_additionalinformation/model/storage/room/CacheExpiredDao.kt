/*
 * Data access for the six expiry tables: each entity has a REPLACE insert, a lookup that filters
 * on its key columns, and an unconditional clear. Callers write expiry rows, later read them back
 * with the matching query to check expiredTime, and can wipe a whole table. List-valued key
 * columns are matched as strings, so callers convert column names, key paths and processing steps
 * to the stored form before querying.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Each insert returns the SQLite row IDs of the written rows in array order; with REPLACE a row
 * whose composite primary key already exists is deleted and the new one written, so inserting the
 * same key twice keeps only the later expiredTime, and an empty array writes nothing and returns
 * an empty list.
 */
@Dao
interface CacheExpiredDao {
    /**
     * [CacheExpiredSignal]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSignal(expiredSignal: Array<out CacheExpiredSignal>): List<Long>

    /**
     * [CacheExpiredAll]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(expiredAll: Array<out CacheExpiredAll>): List<Long>

    /**
     * [CacheExpiredMultiple]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiple(expiredMultiple: Array<out CacheExpiredMultiple>): List<Long>

    /**
     * [CacheExpiredHistory]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(expiredHistory: Array<out CacheExpiredHistory>): List<Long>

    /**
     * [CacheExpiredTarget]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTarget(expiredTarget: Array<out CacheExpiredTarget>): List<Long>

    /**
     * [CacheExpiredOtherQuery]
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOtherQuery(expiredOtherQuery: Array<out CacheExpiredOtherQuery>): List<Long>

    /**
     * query LatestDataFlow version
     */
    @Query("" +
            "SELECT * " +
            "FROM ${CacheExpiredSignal.TABLE_NAME} " +
            "WHERE ${CacheExpiredSignal.VERSION_COLUMN_INFO_NAME} = :version " +
            "AND ${CacheExpiredSignal.CHANNEL_COLUMN_INFO_NAME} IN (:channels)")
    /**
     * Room expands channels into one bind parameter per element; because version and channel form
     * the whole primary key of the signal table, version 3 with channels [a, b] returns at most
     * two rows, and an empty channel list matches none.
     */
    suspend fun querySignal(
        version: Int,
        channels: List<String>
    ) : List<CacheExpiredSignal>

    /**
     * query AllDataFlow version
     */
    @Query("" +
            "SELECT * " +
            "FROM ${CacheExpiredAll.TABLE_NAME} " +
            "WHERE ${CacheExpiredAll.TYPE_NAME_COLUMN_INFO_NAME} = :typeName " +
            "AND ${CacheExpiredAll.VERSION_COLUMN_INFO_NAME} = :version " +
            "AND ${CacheExpiredAll.COLUMN_NAMES_COLUMN_INFO_NAME} = :columnNamesString " +
            "AND ${CacheExpiredAll.PROCESSING_STEPS_COLUMN_INFO_NAME} = :processingStepsString")
    /**
     * The four conditions cover every primary key column of the table, so the result holds at most
     * one row, and an empty list means no entry exists for that combination.
     */
    suspend fun queryAll(
        typeName: String,
        version: Int,
        columnNamesString: String,
        processingStepsString: String
    ) : List<CacheExpiredAll>

    /**
     * query MultipleDataFlow version
     */
    @Query("" +
            "SELECT * " +
            "FROM ${CacheExpiredMultiple.TABLE_NAME} " +
            "WHERE ${CacheExpiredMultiple.TYPE_NAME_COLUMN_INFO_NAME} = :typeName " +
            "AND ${CacheExpiredMultiple.VERSION_COLUMN_INFO_NAME} = :version " +
            "AND ${CacheExpiredMultiple.COLUMN_NAMES_COLUMN_INFO_NAME} = :columnNamesString " +
            "AND ${CacheExpiredMultiple.KEY_NAME_PATH_COLUMN_INFO_NAME} = :keyNamePathString " +
            "AND ${CacheExpiredMultiple.VALUE_COLUMN_INFO_NAME} = :value " +
            "AND ${CacheExpiredMultiple.PROCESSING_STEPS_COLUMN_INFO_NAME} = :processingStepsString")
    /**
     * All six filters are the table's six primary key columns, so at most one row comes back;
     * keyNamePathString and processingStepsString must equal the stored encoded lists exactly.
     */
    suspend fun queryMultiple(
        typeName: String,
        version: Int,
        columnNamesString: String,
        keyNamePathString: String,
        value: String,
        processingStepsString: String
    ) : List<CacheExpiredMultiple>

    /**
     * query HistoryDataFlow version
     */
    @Query("" +
            "SELECT * " +
            "FROM ${CacheExpiredHistory.TABLE_NAME} " +
            "WHERE ${CacheExpiredHistory.VERSION_COLUMN_INFO_NAME} = :version " +
            "AND ${CacheExpiredHistory.COLUMN_NAMES_COLUMN_INFO_NAME} = :columnNamesString " +
            "AND ${CacheExpiredHistory.REQUEST_TYPE_COLUMN_INFO_NAME} = :requestType " +
            "AND ${CacheExpiredHistory.RESPONSE_TYPE_COLUMN_INFO_NAME} = :responseType " +
            "AND ${CacheExpiredHistory.TARGET_COLUMN_INFO_NAME} = :target")
    /**
     * The five filters equal the history table's primary key, so the result has at most one row.
     */
    suspend fun queryHistory(
        version: Int,
        columnNamesString: String,
        requestType: String,
        responseType: String,
        target: String
    ) : List<CacheExpiredHistory>

    /**
     * query TargetDataFlow version
     */
    @Query("" +
            "SELECT * " +
            "FROM ${CacheExpiredTarget.TABLE_NAME} " +
            "WHERE ${CacheExpiredTarget.TYPE_NAME_COLUMN_INFO_NAME} = :typeName " +
            "AND ${CacheExpiredTarget.VERSION_COLUMN_INFO_NAME} = :version " +
            "AND ${CacheExpiredTarget.COLUMN_NAMES_COLUMN_INFO_NAME} = :columnNamesString " +
            "AND ${CacheExpiredTarget.KEY_NAME_PATH_COLUMN_INFO_NAME} = :keyNamePathString " +
            "AND ${CacheExpiredTarget.VALUE_COLUMN_INFO_NAME} = :value " +
            "AND ${CacheExpiredTarget.PROCESSING_STEPS_COLUMN_INFO_NAME} = :processingStepsString")
    /**
     * Parameters bind to the placeholders by name, one equality test per column.
     */
    suspend fun queryTarget(
        typeName: String,
        version: Int,
        columnNamesString: String,
        keyNamePathString: String,
        value: String,
        processingStepsString: String
    ) : List<CacheExpiredTarget>

    /**
     * query OtherQueryDataFlow version
     */
    @Query("" +
            "SELECT * " +
            "FROM ${CacheExpiredOtherQuery.TABLE_NAME} " +
            "WHERE ${CacheExpiredOtherQuery.VERSION_COLUMN_INFO_NAME} = :version " +
            "AND ${CacheExpiredOtherQuery.REQUEST_TYPE_COLUMN_INFO_NAME} = :requestType " +
            "AND ${CacheExpiredOtherQuery.RESPONSE_TYPE_COLUMN_INFO_NAME} = :responseType " +
            "AND ${CacheExpiredOtherQuery.VALUE_COLUMN_INFO_NAME} = :value " +
            "AND ${CacheExpiredOtherQuery.COLUMN_NAMES_COLUMN_INFO_NAME} = :columnNamesString " +
            "AND ${CacheExpiredOtherQuery.PROCESSING_STEPS_COLUMN_INFO_NAME} = :processingStepsString")
    /**
     * Parameter order differs from the order of the WHERE clauses, but Room binds by name, so this
     * does not change the query; the six filters equal the table's primary key, so at most one row
     * matches.
     */
    suspend fun queryOtherQuery(
        version: Int,
        columnNamesString: String,
        requestType: String,
        responseType: String,
        value: String,
        processingStepsString: String
    ) : List<CacheExpiredOtherQuery>

    /**
     * Each clear deletes every row in one table regardless of expired_time and returns the number
     * of rows removed, zero if the table was already empty.
     */
    @Query("DELETE FROM ${CacheExpiredSignal.TABLE_NAME}")
    suspend fun clearSignal(): Int

    @Query("DELETE FROM ${CacheExpiredAll.TABLE_NAME}")
    suspend fun clearAll(): Int

    @Query("DELETE FROM ${CacheExpiredMultiple.TABLE_NAME}")
    suspend fun clearMultiple(): Int

    @Query("DELETE FROM ${CacheExpiredHistory.TABLE_NAME}")
    suspend fun clearHistory(): Int

    @Query("DELETE FROM ${CacheExpiredTarget.TABLE_NAME}")
    suspend fun clearTarget(): Int

    @Query("DELETE FROM ${CacheExpiredOtherQuery.TABLE_NAME}")
    suspend fun clearOtherQuery(): Int
}
