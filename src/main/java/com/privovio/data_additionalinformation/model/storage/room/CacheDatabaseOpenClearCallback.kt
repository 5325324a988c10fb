/*
 * Purges stale rows from the local cache tables each time Room opens the database. onOpen first
 * reads commodity valid-time entries from local_cache_target_table and deletes those already past.
 * It turns the rest into a map from commodity type and target to a future expiry, plus a per-type
 * earliest expiry under a default target key. It then reads each cache_expired table and decides
 * per row whether it has expired, using that map when the row names a commodity type and the row's
 * own expired_time otherwise. For each expired row it deletes the matching local_cache rows, so
 * the map must exist before any filter runs.
 */
package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cache.CommodityReference
import com.privovio.data_additionalinformation.model.CommodityValidTimeDataParserImpl
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.CommodityValidTime
import org.json.JSONArray
import org.json.JSONException
import java.util.Calendar

/**
 * Takes the clock as a constructor parameter; a single reading of it serves as the current time
 * for a whole open pass.
 */
class CacheDatabaseOpenClearCallback(
    private val timeProvider: TimeProvider = TimeProviderImpl()
) : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        // Read once, so every table is judged against the same instant. The map built below only
        // keeps expiry times strictly later than this instant.
        val nowTime = timeProvider.utcTime()
        val stepConverter = ProcessingStepConverter()
        // These converters turn lists back into the text compared in every delete where-clause. A
        // row is removed only if that text equals the stored column value exactly.
        val convert = ValueConverter()
        // Must run first. Besides building the lookup map, it deletes valid-time target rows that
        // have already expired, before any cache_expired table is examined.
        val commodityReferenceToExpiredTimeMap =
            db.getCommodityReferenceToExpiredTimeMap(convert, stepConverter, nowTime)

        // An all-table row with a commodity type is judged by that type's earliest future expiry,
        // stored under the default target key. Example: now 100, targets of type A expiring at 200
        // and 150. The row uses 150 and is kept, even if its own expired_time is 50.
        val resultAll = db.getCacheExpiredAllList(convert, stepConverter).filter {
            val commodityTypeName = it.commodityTypeName
            val expiredTime = if (commodityTypeName != null) {
                val nonFilteredDefault = CommodityReference(
                    commodityTypeName,
                    "non_filter_default_target"
                )
                // Falls back to the row's own expired_time when the type has no valid-time entry
                // in the map. This happens when every entry of the type was past and was deleted
                // during map building.
                val nonFilteredDefaultExpiredTime =
                    commodityReferenceToExpiredTimeMap[nonFilteredDefault]
                        ?: it.expiredTime
                nonFilteredDefaultExpiredTime
            } else {
                it.expiredTime
            }
            // The comparison uses <=, so an expiry equal to now counts as expired. This matches
            // the strict > used when building the map.
            expiredTime <= nowTime.timeInMillis
        }
        // Deletes all local_cache_all_table rows sharing the expired row's type name, column names
        // and processing steps.
        db.deleteAll(
            cacheExpiredAllList = resultAll,
            stringCollectionJsonParser = convert,
            processingStepCollectionJsonParser = stepConverter
        )

        // A target-table row counts as expired when any of its targets has a mapped expiry at or
        // before now. If none of its targets is in the map, its own expired_time decides instead.
        val resultTarget = db.getCacheExpiredTargetList(convert, stepConverter).filter {
            // A null or unparseable targets string becomes an empty list. The lookup then finds
            // nothing, and the fallback on the row's own expired_time decides.
            val targets = it
                .targets
                ?.asTargets()
                ?: emptyList()

            val commodityTypeName = it.commodityTypeName
            if (commodityTypeName != null) {
                targets.map {
                    CommodityReference(commodityTypeName, it)
                }.mapNotNull { commodityReference ->
                    commodityReferenceToExpiredTimeMap[commodityReference]
                }.takeIf {
                    it.isNotEmpty()
                }?.any { expiredTime ->
                    expiredTime <= nowTime.timeInMillis
                } ?: (it.expiredTime <= nowTime.timeInMillis)
            } else {
                it.expiredTime <= nowTime.timeInMillis
            }
        }
        // Deletes target-table rows by type, column names, key name path, value and processing
        // steps, so every row with that content goes, whatever its id.
        db.deleteTarget(
            cacheExpiredTargetList = resultTarget,
            stringCollectionJsonParser = convert,
            processingStepCollectionJsonParser = stepConverter
        )

        // Applies the same target lookup and fallback rule as the target table, with the same
        // consequence: any mapped target keeps the row.
        val resultMultiple = db.getCacheExpiredMultipleList(convert, stepConverter).filter {
            val targets = it
                .targets
                ?.asTargets()
                ?: emptyList()

            val commodityTypeName = it.commodityTypeName
            if (commodityTypeName != null) {
                targets.map {
                    CommodityReference(commodityTypeName, it)
                }.mapNotNull { commodityReference ->
                    commodityReferenceToExpiredTimeMap[commodityReference]
                }.takeIf {
                    it.isNotEmpty()
                }?.any { expiredTime ->
                    expiredTime <= nowTime.timeInMillis
                } ?: (it.expiredTime <= nowTime.timeInMillis)
            } else {
                it.expiredTime <= nowTime.timeInMillis
            }
        }
        // Deletes multiple-table rows whose five key columns match the expired row's serialized
        // values.
        db.deleteMultiple(
            cacheExpiredMultipleList = resultMultiple,
            stringCollectionJsonParser = convert,
            processingStepCollectionJsonParser = stepConverter
        )

        // Applies the same target lookup and fallback rule to other-query rows. Here the commodity
        // type comes from the row itself, not from a type name column.
        val resultOtherQuery = db.getCacheExpiredOtherQueryList(convert, stepConverter).filter {
            val targets = it
                .targets
                ?.asTargets()
                ?: emptyList()

            val commodityTypeName = it.commodityTypeName
            if (commodityTypeName != null) {
                targets.map {
                    CommodityReference(commodityTypeName, it)
                }.mapNotNull { commodityReference ->
                    commodityReferenceToExpiredTimeMap[commodityReference]
                }.takeIf {
                    it.isNotEmpty()
                }?.any { expiredTime ->
                    expiredTime <= nowTime.timeInMillis
                } ?: (it.expiredTime <= nowTime.timeInMillis)
            } else {
                it.expiredTime <= nowTime.timeInMillis
            }
        }
        // Deletes other-query rows by column names, request and response types, value and
        // processing steps. No type name column is involved.
        db.deleteOtherQuery(
            cacheExpiredOtherQueryList = resultOtherQuery,
            stringCollectionJsonParser = convert,
            processingStepCollectionJsonParser = stepConverter
        )

        // Signal rows carry no commodity type, so only their own expired_time decides. At exactly
        // now they count as expired.
        val resultSignal = db.getCacheExpiredSignalList().filter {
            it.expiredTime <= nowTime.timeInMillis
        }
        // Removes every local signal row on the expired channel. Unlike the other tables, these
        // deletes run without a wrapping transaction.
        db.deleteSignal(cacheExpiredSignalList = resultSignal)

        // A history row has a single target, so it uses one direct lookup instead of any().
        // Example: now 100, map A/t2 = 150, own expiry 80. The row uses 150 and is kept. Without a
        // map entry, 80 decides and it is deleted.
        val resultHistory = db.getCacheExpiredHistoryList(convert)
            .filter {
                val commodityTypeName = it.commodityTypeName

                if (commodityTypeName != null) {
                    val currentTargetExpiredTime =
                        commodityReferenceToExpiredTimeMap[CommodityReference(
                            commodityTypeName,
                            it.target
                        )]
                            ?: it.expiredTime
                    currentTargetExpiredTime <= nowTime.timeInMillis
                } else {
                    it.expiredTime <= nowTime.timeInMillis
                }
            }
        db.deleteHistory(
            cacheExpiredHistoryList = resultHistory,
            stringCollectionJsonParser = convert
        )
    }
}

/**
 * Commits only if the function returns normally. If it throws, endTransaction runs without the
 * success mark, so SQLite rolls back every delete made inside, and the exception propagates.
 */
private fun SupportSQLiteDatabase.runInTransaction(
    function: (SupportSQLiteDatabase) -> Unit
) {
    beginTransaction()
    try {
        function.invoke(this)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

/**
 * Parses a JSON array of targets. Malformed text yields an empty array rather than an exception,
 * so a bad row falls back to its own expiry. Elements are read with optString.
 */
private fun String.asTargets(): List<String> {
    val targetsJsonObjectString = try {
        JSONArray(this)
    } catch (ex: JSONException) {
        JSONArray()
    }
    return (0 until targetsJsonObjectString.length()).map { index ->
        targetsJsonObjectString.optString(index)
    }
}

/**
 * Captures the text between the angle brackets. For example, "CommodityValidTime<Stock>" gives
 * "Stock". find() also accepts the pattern inside a longer type name.
 */
private val commodityTypeRegex = Regex("CommodityValidTime<(.*)>")

/**
 * Reads the whole cache_expired_all_table into entities. JSON columns are decoded with the passed
 * converters, and commodity_type_name is kept nullable.
 */
private fun SupportSQLiteDatabase.getCacheExpiredAllList(
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter
): List<CacheExpiredAll> {
    val list = mutableListOf<CacheExpiredAll>()

    this.query("SELECT * FROM cache_expired_all_table").use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val columnTypeNameIndex = cursor.getColumnIndex("type_name")
                val columnVersionIndex = cursor.getColumnIndex("version")
                val columnProcessingStepsIndex = cursor.getColumnIndex("processing_steps")
                val columnColumnNameIndex = cursor.getColumnIndex("column_names")
                val columnCommodityTypeNameIndex = cursor.getColumnIndex("commodity_type_name")
                val columnExpiredTimeIndex = cursor.getColumnIndex("expired_time")
                // Column indexes depend only on the cursor's columns, so this check has the same
                // result for every row. A table lacking any listed column yields an empty list,
                // not a partial one.
                val canReadData = columnTypeNameIndex != -1
                        && columnVersionIndex != -1
                        && columnColumnNameIndex != -1
                        && columnProcessingStepsIndex != -1
                        && columnExpiredTimeIndex != -1
                if (canReadData) {
                    val typeName = cursor.getString(columnTypeNameIndex)
                    val version = cursor.getInt(columnVersionIndex)
                    val processingSteps = processingStepCollectionJsonParser.parseToProcessingStepCollection(
                        cursor.getString(columnProcessingStepsIndex)
                    )
                    val columnNames = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnColumnNameIndex)
                    )
                    // A NULL commodity type sends the row, in onOpen, down the branch that uses
                    // only its own expired_time.
                    val commodityTypeName = if (cursor.isNull(columnCommodityTypeNameIndex).not()) {
                        cursor.getString(columnCommodityTypeNameIndex)
                    } else {
                        null
                    }
                    val expiredTime = cursor.getLong(columnExpiredTimeIndex)

                    val cacheExpiredAll = CacheExpiredAll(
                        typeName = typeName,
                        version = version,
                        columnNames = columnNames,
                        processingSteps = processingSteps,
                        commodityTypeName = commodityTypeName,
                        expiredTime = expiredTime
                    )
                    list.add(cacheExpiredAll)
                }
            } while (cursor.moveToNext())
        }
    }
    return list
}

/**
 * Reads cache_expired_multiple_table. Key name path and column names are decoded from JSON, and
 * targets stays raw JSON text for asTargets.
 */
private fun SupportSQLiteDatabase.getCacheExpiredMultipleList(
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter
): List<CacheExpiredMultiple> {
    val list = mutableListOf<CacheExpiredMultiple>()

    this.query("SELECT * FROM cache_expired_multiple_table").use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val columnTypeNameIndex = cursor.getColumnIndex("type_name")
                val columnVersionIndex = cursor.getColumnIndex("version")
                val columnColumnNameIndex = cursor.getColumnIndex("column_names")
                val columnKeyNamePathIndex = cursor.getColumnIndex("key_name_path")
                val columnValueIndex = cursor.getColumnIndex("value")
                val columnProcessingStepsIndex = cursor.getColumnIndex("processing_steps")
                val columnCommodityTypeNameIndex = cursor.getColumnIndex("commodity_type_name")
                val columnTargetsIndex = cursor.getColumnIndex("targets")
                val columnExpiredTimeIndex = cursor.getColumnIndex("expired_time")
                // Requires these seven columns. commodity_type_name and targets are read by index
                // without being checked here.
                val canReadData = columnTypeNameIndex != -1
                        && columnColumnNameIndex != -1
                        && columnKeyNamePathIndex != -1
                        && columnValueIndex != -1
                        && columnProcessingStepsIndex != -1
                        && columnExpiredTimeIndex != -1
                        && columnVersionIndex != -1
                if (canReadData) {
                    val typeName = cursor.getString(columnTypeNameIndex)
                    val version = cursor.getInt(columnVersionIndex)
                    val columnName = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnColumnNameIndex)
                    )
                    val keyNamePath = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnKeyNamePathIndex)
                    )
                    val value = cursor.getString(columnValueIndex)

                    val processingSteps = processingStepCollectionJsonParser.parseToProcessingStepCollection(
                        cursor.getString(columnProcessingStepsIndex)
                    )
                    val commodityTypeName = if (cursor.isNull(columnCommodityTypeNameIndex).not()) {
                        cursor.getString(columnCommodityTypeNameIndex)
                    } else {
                        null
                    }
                    // Targets stay as undecoded text; a NULL here becomes an empty target list in
                    // onOpen.
                    val targets = if (cursor.isNull(columnTargetsIndex).not()) {
                        cursor.getString(columnTargetsIndex)
                    } else {
                        null
                    }

                    val expiredTime = cursor.getLong(columnExpiredTimeIndex)
                    val cacheExpiredAll = CacheExpiredMultiple(
                        typeName = typeName,
                        version = version,
                        columnNames = columnName,
                        keyNamePath = keyNamePath,
                        value = value,
                        processingSteps = processingSteps,
                        commodityTypeName = commodityTypeName,
                        targets = targets,
                        expiredTime = expiredTime
                    )
                    list.add(cacheExpiredAll)
                }
            } while (cursor.moveToNext())
        }
    }
    return list
}

/**
 * Reads cache_expired_other_query_table. These rows have no type name; they are keyed by request
 * and response types instead.
 */
private fun SupportSQLiteDatabase.getCacheExpiredOtherQueryList(
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter
): List<CacheExpiredOtherQuery> {
    val list = mutableListOf<CacheExpiredOtherQuery>()

    this.query("SELECT * FROM cache_expired_other_query_table").use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val columnVersionIndex = cursor.getColumnIndex("version")
                val columnColumnNameIndex = cursor.getColumnIndex("column_names")
                val columnRequestTypeIndex = cursor.getColumnIndex("request_type")
                val columnResponseTypeIndex = cursor.getColumnIndex("response_type")
                val columnValueIndex = cursor.getColumnIndex("value")
                val columnProcessingStepsIndex = cursor.getColumnIndex("processing_steps")
                val columnCommodityTypeNameIndex = cursor.getColumnIndex("commodity_type_name")
                val columnTargetsIndex = cursor.getColumnIndex("targets")
                val columnExpiredTimeIndex = cursor.getColumnIndex("expired_time")
                val canReadData = columnColumnNameIndex != -1
                        && columnRequestTypeIndex != -1
                        && columnResponseTypeIndex != -1
                        && columnValueIndex != -1
                        && columnProcessingStepsIndex != -1
                        && columnExpiredTimeIndex != -1
                if (canReadData) {
                    val version = cursor.getInt(columnVersionIndex)
                    val columnName = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnColumnNameIndex)
                    )
                    val requestType = cursor.getString(columnRequestTypeIndex)
                    val responseType = cursor.getString(columnResponseTypeIndex)

                    val value = cursor.getString(columnValueIndex)

                    val processingSteps = processingStepCollectionJsonParser.parseToProcessingStepCollection(
                        cursor.getString(columnProcessingStepsIndex)
                    )
                    val commodityTypeName = if (cursor.isNull(columnCommodityTypeNameIndex).not()) {
                        cursor.getString(columnCommodityTypeNameIndex)
                    } else {
                        null
                    }
                    val targets = if (cursor.isNull(columnTargetsIndex).not()) {
                        cursor.getString(columnTargetsIndex)
                    } else {
                        null
                    }

                    val expiredTime = cursor.getLong(columnExpiredTimeIndex)
                    val cacheExpiredAll = CacheExpiredOtherQuery(
                        version = version,
                        columnNames = columnName,
                        requestType = requestType,
                        responseType = responseType,
                        value = value,
                        processingSteps = processingSteps,
                        commodityTypeName = commodityTypeName,
                        targets = targets,
                        expiredTime = expiredTime
                    )
                    list.add(cacheExpiredAll)
                }
            } while (cursor.moveToNext())
        }
    }
    return list
}

/**
 * Reads cache_expired_history_table. target is a single plain string, not a JSON array, and no
 * processing steps are stored.
 */
private fun SupportSQLiteDatabase.getCacheExpiredHistoryList(
    stringCollectionJsonParser: ValueConverter
): List<CacheExpiredHistory> {
    val list = mutableListOf<CacheExpiredHistory>()

    this.query("SELECT * FROM cache_expired_history_table").use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val columnVersionIndex = cursor.getColumnIndex("version")
                val columnColumnNameIndex = cursor.getColumnIndex("column_names")
                val columnRequestTypeIndex = cursor.getColumnIndex("request_type")
                val columnResponseTypeIndex = cursor.getColumnIndex("response_type")
                val columnTargetIndex = cursor.getColumnIndex("target")
                val columnCommodityTypeNameIndex = cursor.getColumnIndex("commodity_type_name")
                val columnExpiredTimeIndex = cursor.getColumnIndex("expired_time")
                val canReadData = columnColumnNameIndex != -1
                        && columnRequestTypeIndex != -1
                        && columnResponseTypeIndex != -1
                        && columnTargetIndex != -1
                        && columnExpiredTimeIndex != -1
                        && columnVersionIndex != -1
                if (canReadData) {
                    val columnName = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnColumnNameIndex)
                    )
                    val requestType = cursor.getString(columnRequestTypeIndex)
                    val responseType = cursor.getString(columnResponseTypeIndex)
                    val version = cursor.getInt(columnVersionIndex)
                    val target = cursor.getString(columnTargetIndex)
                    val commodityTypeName = if (cursor.isNull(columnCommodityTypeNameIndex).not()) {
                        cursor.getString(columnCommodityTypeNameIndex)
                    } else {
                        null
                    }
                    val expiredTime = cursor.getLong(columnExpiredTimeIndex)

                    val cacheExpiredAll = CacheExpiredHistory(
                        version = version,
                        columnNames = columnName,
                        requestType = requestType,
                        responseType = responseType,
                        target = target,
                        commodityTypeName = commodityTypeName,
                        expiredTime = expiredTime
                    )
                    list.add(cacheExpiredAll)
                }
            } while (cursor.moveToNext())
        }
    }
    return list
}

/**
 * Reads cache_expired_signal_table, which needs only version, channel and expiry.
 */
private fun SupportSQLiteDatabase.getCacheExpiredSignalList(): List<CacheExpiredSignal> {
    val list = mutableListOf<CacheExpiredSignal>()

    this.query("SELECT * FROM cache_expired_signal_table").use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val columnVersionIndex = cursor.getColumnIndex("version")
                val columnChannelIndex = cursor.getColumnIndex("channel")
                val columnExpiredTimeIndex = cursor.getColumnIndex("expired_time")
                val canReadData = columnChannelIndex != -1
                        && columnExpiredTimeIndex != -1
                        && columnVersionIndex != -1
                if (canReadData) {
                    val version = cursor.getInt(columnVersionIndex)
                    val channel = cursor.getString(columnChannelIndex)
                    val expiredTime = cursor.getLong(columnExpiredTimeIndex)

                    val cacheExpiredSignal = CacheExpiredSignal(
                        version = version,
                        channel = channel,
                        expiredTime = expiredTime
                    )
                    list.add(cacheExpiredSignal)
                }
            } while (cursor.moveToNext())
        }
    }
    return list
}

/**
 * Reads cache_expired_target_table, with the same columns and decoding as the multiple table.
 */
private fun SupportSQLiteDatabase.getCacheExpiredTargetList(
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter
): List<CacheExpiredTarget> {
    val list = mutableListOf<CacheExpiredTarget>()

    this.query("SELECT * FROM cache_expired_target_table").use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val columnTypeNameIndex = cursor.getColumnIndex("type_name")
                val columnVersionIndex = cursor.getColumnIndex("version")
                val columnColumnNameIndex = cursor.getColumnIndex("column_names")
                val columnKeyNamePathIndex = cursor.getColumnIndex("key_name_path")
                val columnValueIndex = cursor.getColumnIndex("value")
                val columnProcessingStepsIndex = cursor.getColumnIndex("processing_steps")
                val columnCommodityTypeNameIndex = cursor.getColumnIndex("commodity_type_name")
                val columnTargetsIndex = cursor.getColumnIndex("targets")
                val columnExpiredTimeIndex = cursor.getColumnIndex("expired_time")
                // Requires these seven columns. A table without any of them contributes no rows to
                // the purge.
                val canReadData = columnTypeNameIndex != -1
                        && columnVersionIndex != -1
                        && columnColumnNameIndex != -1
                        && columnKeyNamePathIndex != -1
                        && columnValueIndex != -1
                        && columnProcessingStepsIndex != -1
                        && columnExpiredTimeIndex != -1
                if (canReadData) {
                    val typeName = cursor.getString(columnTypeNameIndex)
                    val version = cursor.getInt(columnVersionIndex)
                    val columnName = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnColumnNameIndex)
                    )
                    val keyNamePath = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnKeyNamePathIndex)
                    )
                    val value = cursor.getString(columnValueIndex)

                    val processingSteps = processingStepCollectionJsonParser.parseToProcessingStepCollection(
                        cursor.getString(columnProcessingStepsIndex)
                    )
                    val commodityTypeName = if (cursor.isNull(columnCommodityTypeNameIndex).not()) {
                        cursor.getString(columnCommodityTypeNameIndex)
                    } else {
                        null
                    }
                    val targets = if (cursor.isNull(columnTargetsIndex).not()) {
                        cursor.getString(columnTargetsIndex)
                    } else {
                        null
                    }

                    val expiredTime = cursor.getLong(columnExpiredTimeIndex)
                    val cacheExpiredAll = CacheExpiredTarget(
                        typeName = typeName,
                        version = version,
                        columnNames = columnName,
                        keyNamePath = keyNamePath,
                        value = value,
                        processingSteps = processingSteps,
                        commodityTypeName = commodityTypeName,
                        targets = targets,
                        expiredTime = expiredTime
                    )
                    list.add(cacheExpiredAll)
                }
            } while (cursor.moveToNext())
        }
    }
    return list
}

/**
 * Runs every deletion for this table in one transaction, so they commit together or not at all. An
 * expired entry listed twice simply deletes nothing the second time.
 */
private fun SupportSQLiteDatabase.deleteAll(
    cacheExpiredAllList: List<CacheExpiredAll>,
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter
) {
    runInTransaction { database ->
        cacheExpiredAllList.forEach { cacheExpiredAll ->
            database.delete(
                "local_cache_all_table",
                "type_name = ? AND column_names = ? AND processing_steps = ?",
                arrayOf(
                    cacheExpiredAll.typeName,
                    stringCollectionJsonParser.parseToString(cacheExpiredAll.columnNames),
                    processingStepCollectionJsonParser.parseToString(cacheExpiredAll.processingSteps)
                )
            )
        }
    }
}

/**
 * Matches history rows by serialized column names, request type, response type and target. Each
 * listed entry removes all rows with that combination.
 */
private fun SupportSQLiteDatabase.deleteHistory(
    cacheExpiredHistoryList: List<CacheExpiredHistory>,
    stringCollectionJsonParser: ValueConverter
) {
    runInTransaction { database ->
        cacheExpiredHistoryList.forEach { cacheExpiredHistory ->
            database.delete(
                "local_cache_history_table",
                "column_names = ? AND request_type = ? AND response_type = ? AND target = ?",
                arrayOf(
                    stringCollectionJsonParser.parseToString(cacheExpiredHistory.columnNames),
                    cacheExpiredHistory.requestType,
                    cacheExpiredHistory.responseType,
                    cacheExpiredHistory.target
                )
            )
        }
    }
}

/**
 * Key name path is serialized with the same string converter as column names, so both must match
 * their stored text exactly.
 */
private fun SupportSQLiteDatabase.deleteMultiple(
    cacheExpiredMultipleList: List<CacheExpiredMultiple>,
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter
) {
    runInTransaction { database ->
        cacheExpiredMultipleList.forEach { cacheExpiredMultiple ->
            database.delete(
                "local_cache_multiple_table",
                "type_name = ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?",
                arrayOf(
                    cacheExpiredMultiple.typeName,
                    stringCollectionJsonParser.parseToString(cacheExpiredMultiple.columnNames),
                    stringCollectionJsonParser.parseToString(cacheExpiredMultiple.keyNamePath),
                    cacheExpiredMultiple.value,
                    processingStepCollectionJsonParser.parseToString(cacheExpiredMultiple.processingSteps)
                )
            )
        }
    }
}

/**
 * Matches other-query rows without a type name, so equal request, response, value and steps
 * identify them.
 */
private fun SupportSQLiteDatabase.deleteOtherQuery(
    cacheExpiredOtherQueryList: List<CacheExpiredOtherQuery>,
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter
) {
    runInTransaction { database ->
        cacheExpiredOtherQueryList.forEach { cacheExpiredOtherQuery ->
            database.delete(
                "local_cache_other_query_table",
                "column_names = ? AND request_type = ? AND response_type = ? AND value = ? AND processing_steps = ?",
                arrayOf(
                    stringCollectionJsonParser.parseToString(cacheExpiredOtherQuery.columnNames),
                    cacheExpiredOtherQuery.requestType,
                    cacheExpiredOtherQuery.responseType,
                    cacheExpiredOtherQuery.value,
                    processingStepCollectionJsonParser.parseToString(cacheExpiredOtherQuery.processingSteps)
                )
            )
        }
    }
}

/**
 * Removes local target rows for expired cache entries. Valid-time target rows past their time were
 * already removed while the map was built.
 */
private fun SupportSQLiteDatabase.deleteTarget(
    cacheExpiredTargetList: List<CacheExpiredTarget>,
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter
) {
    runInTransaction { database ->
        cacheExpiredTargetList.forEach { cacheExpiredTarget ->
            database.delete(
                "local_cache_target_table",
                "type_name = ? AND column_names = ? AND key_name_path = ? AND value = ? AND processing_steps = ?",
                arrayOf(
                    cacheExpiredTarget.typeName,
                    stringCollectionJsonParser.parseToString(cacheExpiredTarget.columnNames),
                    stringCollectionJsonParser.parseToString(cacheExpiredTarget.keyNamePath),
                    cacheExpiredTarget.value,
                    processingStepCollectionJsonParser.parseToString(cacheExpiredTarget.processingSteps)
                )
            )
        }
    }
}

/**
 * Issues one delete per expired signal directly on the database, each committed on its own.
 */
private fun SupportSQLiteDatabase.deleteSignal(cacheExpiredSignalList: List<CacheExpiredSignal>) {
    cacheExpiredSignalList.forEach { cacheExpiredSignal ->
        delete(
            "local_cache_signal_table",
            "channel = ?",
            arrayOf(cacheExpiredSignal.channel)
        )
    }
}

/**
 * Builds the expiry map. Each valid-time row yields an entry keyed by commodity type and target,
 * plus each type's earliest expiry under the default target. Example: now 100, A/t1 = 200, A/t2 =
 * 150, A/t3 = 90. The map is A/t1 = 200, A/t2 = 150 and A/default = 150, and the t3 row is
 * deleted.
 */
private fun SupportSQLiteDatabase.getCommodityReferenceToExpiredTimeMap(
    stringCollectionJsonParser: ValueConverter,
    processingStepCollectionJsonParser: ProcessingStepConverter,
    currentDate: Calendar
): Map<CommodityReference, Long> {
    val commodityInformationTargetList = mutableListOf<LocalCacheTarget>()
    // Selects only rows whose column names and key name path match the CommodityValidTime
    // constants and whose processing steps equal the serialized empty list. The match compares
    // serialized text.
    query(
        "SELECT * FROM local_cache_target_table " +
                "WHERE column_names = ? " +
                "AND key_name_path = ? " +
                "AND processing_steps = ?",
        arrayOf(
            stringCollectionJsonParser.parseToString(CommodityValidTime.COLUMN_NAME),
            stringCollectionJsonParser.parseToString(CommodityValidTime.KEY_NAME_PATH),
            processingStepCollectionJsonParser.parseToString(emptyList())
        )
    ).use { cursor ->
        if (cursor.moveToFirst()) {
            do {
                val columnIdIndex = cursor.getColumnIndex("id")
                val columnTypeNameIndex = cursor.getColumnIndex("type_name")
                val columnVersionIndex = cursor.getColumnIndex("version")
                val columnColumnNameIndex = cursor.getColumnIndex("column_names")
                val columnKeyNamePathIndex = cursor.getColumnIndex("key_name_path")
                val columnValueIndex = cursor.getColumnIndex("value")
                val columnProcessingStepsIndex = cursor.getColumnIndex("processing_steps")
                val columnRawValueIndex = cursor.getColumnIndex("raw_value")
                // Unlike the cache_expired readers, this check covers the id and raw_value columns
                // needed to rebuild a LocalCacheTarget.
                val canReadData = columnIdIndex != -1
                        && columnTypeNameIndex != -1
                        && columnVersionIndex != -1
                        && columnColumnNameIndex != -1
                        && columnKeyNamePathIndex != -1
                        && columnValueIndex != -1
                        && columnProcessingStepsIndex != -1
                        && columnRawValueIndex != -1
                if (canReadData) {
                    // A NULL id becomes -1. The id is carried but never used for deletion, which
                    // matches on content instead.
                    val id = if (cursor.isNull(columnIdIndex).not()) {
                        cursor.getLong(columnIdIndex)
                    } else {
                        -1L
                    }
                    val typeName = cursor.getString(columnTypeNameIndex)
                    val version = cursor.getInt(columnVersionIndex)
                    val columnName = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnColumnNameIndex)
                    )
                    val keyNamePath = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnKeyNamePathIndex)
                    )
                    val value = cursor.getString(columnValueIndex)
                    val processingSteps = processingStepCollectionJsonParser.parseToProcessingStepCollection(
                        cursor.getString(columnProcessingStepsIndex)
                    )
                    // raw_value is decoded into a string list and handed to the valid-time parser
                    // below.
                    val rawValue = stringCollectionJsonParser.parseToStringCollection(
                        cursor.getString(columnRawValueIndex)
                    )

                    val localCacheTarget = LocalCacheTarget(
                        id = id,
                        version = version,
                        typeName = typeName,
                        columnNames = columnName,
                        keyNamePath = keyNamePath,
                        value = value,
                        processingSteps = processingSteps,
                        rawValue = rawValue
                    )
                    commodityInformationTargetList.add(localCacheTarget)
                }
            } while (cursor.moveToNext())
        }
    }

    val expiredList = mutableListOf<LocalCacheTarget>()
    // Find first expired commodity information for each commodity type
    val dataParser = CommodityValidTimeDataParserImpl()
    val commodityReferenceExpiredTimeList = commodityInformationTargetList
        .mapNotNull commodityInformationMap@ { cacheTarget ->
            val commodityValidTime = dataParser.parse(cacheTarget.rawValue) as? CommodityValidTime?
            val commodityType = commodityTypeRegex.find(cacheTarget.typeName)?.groupValues?.getOrNull(1)
            if (commodityValidTime == null || commodityType == null) {
                return@commodityInformationMap null
            }

            // Only strictly future expiries enter the map, which is why every map value is later
            // than now. An expiry equal to now is treated as past.
            if (commodityValidTime.expiredTime > currentDate.timeInMillis) {
                val key = CommodityReference(
                    commodityTypeName = commodityType,
                    target = cacheTarget.value
                )
                // Get expired time
                return@commodityInformationMap key to commodityValidTime.expiredTime
            } else {
                // Collected inside mapNotNull and deleted after the map is built, so the query
                // cursor above is already closed.
                expiredList.add(cacheTarget)
                return@commodityInformationMap null
            }
        }
    // Groups the kept pairs by commodity type and keeps each type's minimum expiry under the
    // default target key. groupBy never makes an empty group, so every type has a real minimum.
    val commodityTypeFirstExpiredTimeMap = commodityReferenceExpiredTimeList
        .groupBy { element ->
            element.first.commodityTypeName
        }
        .mapValues { entryList ->
            // Get first expired time
            entryList.value.minByOrNull {
                it.second
            }?.second ?: 0L
        }
        .mapKeys { entry ->
            CommodityReference(
                commodityTypeName = entry.key,
                target = "non_filter_default_target"
            )
        }
    // Defaults are added first and per-target pairs second. A duplicate type and target pair keeps
    // the later value, and a target literally named as the default key would overwrite the type's
    // minimum.
    val mutableMap = mutableMapOf<CommodityReference, Long>()
    mutableMap.putAll(commodityTypeFirstExpiredTimeMap)
    mutableMap.putAll(commodityReferenceExpiredTimeList)

    // Deletes expired valid-time rows by content, without a transaction. All rows sharing type
    // name, column names, key path, value and steps are removed together.
    expiredList.forEach { localCacheTarget ->
        delete(
            "local_cache_target_table",
            "type_name = ? " +
                    "AND column_names = ? " +
                    "AND key_name_path = ? " +
                    "AND value = ? " +
                    "AND processing_steps = ?",
            arrayOf(
                localCacheTarget.typeName,
                stringCollectionJsonParser.parseToString(localCacheTarget.columnNames),
                stringCollectionJsonParser.parseToString(localCacheTarget.keyNamePath),
                localCacheTarget.value,
                processingStepCollectionJsonParser.parseToString(localCacheTarget.processingSteps),
            )
        )
    }

    return mutableMap
}
