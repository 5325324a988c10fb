package com.privovio.data_additionalinformation.model.storage.room

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cache.CommodityReference
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl

/**
 * On every open, deletes cache rows whose expiry has passed. A matching entry in the
 * commodity-reference expiry map overrides a row's own expiredTime.
 */
class CacheDatabaseOpenClearCallback(
    private val timeProvider: TimeProvider = TimeProviderImpl()
) : RoomDatabase.Callback() {
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        // All tables are judged against this single instant.
        val nowTime = timeProvider.utcTime()
        val stepConverter = ProcessingStepConverter()
        val convert = ValueConverter()
        // Built once, before any deletes, and shared by every table below.
        val commodityReferenceToExpiredTimeMap =
            getCommodityReferenceToExpiredTimeMap(db, convert, stepConverter, nowTime)

        val resultAll = getCacheExpiredAllList(db, convert, stepConverter).filter {
            val commodityTypeName = it.commodityTypeName
            val expiredTime = if (commodityTypeName != null) {
                // All rows look up the key (type name, "non_filter_default_target"). Without an
                // entry, the row's own expiredTime decides.
                val nonFilteredDefault = CommodityReference(
                    commodityTypeName,
                    "non_filter_default_target"
                )
                val nonFilteredDefaultExpiredTime =
                    commodityReferenceToExpiredTimeMap[nonFilteredDefault]
                        ?: it.expiredTime
                nonFilteredDefaultExpiredTime
            } else {
                it.expiredTime
            }
            // An expiry equal to now counts as expired.
            expiredTime <= nowTime.timeInMillis
        }
        deleteAll(
            database = db,
            cacheExpiredAllList = resultAll,
            valueConverter = convert,
            processingStepConverter = stepConverter
        )

        val resultTarget = getCacheExpiredTargetList(db, convert, stepConverter).filter {
            val targets = it
                .targets
                ?.asTargets()
                ?: emptyList()

            val commodityTypeName = it.commodityTypeName
            if (commodityTypeName != null) {
                // Each target is paired with the row's type name. If any paired expiry has passed,
                // the row is deleted. Example: with targets [A, B] where A is in the future and B
                // is in the past, the row is deleted. When no target has an entry, including when
                // targets are null or empty, the row's own expiredTime decides.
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
        deleteTarget(
            database = db,
            cacheTargetList = resultTarget,
            valueConverter = convert,
            processingStepConverter = stepConverter
        )

        // Same rule as the target table: any mapped target that has passed expires the row.
        val resultMultiple = getCacheExpiredMultipleList(db, convert, stepConverter).filter {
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
        deleteMultiple(
            database = db,
            cacheMultipleList = resultMultiple,
            valueConverter = convert,
            processingStepConverter = stepConverter
        )

        // Same rule as the target table: any mapped target that has passed expires the row.
        val resultOtherQuery = getCacheExpiredOtherQueryList(db, convert, stepConverter).filter {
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
        deleteOtherQuery(
            database = db,
            cacheOtherQueryList = resultOtherQuery,
            valueConverter = convert,
            processingStepConverter = stepConverter
        )

        // Signal rows ignore the map and use only their own expiredTime.
        val resultSignal = getCacheExpiredSignalList(db).filter {
            it.expiredTime <= nowTime.timeInMillis
        }
        deleteSignal(
            database = db,
            cacheSignalList = resultSignal
        )

        val resultHistory = getCacheExpiredHistoryList(db, convert)
            .filter {
                val commodityTypeName = it.commodityTypeName

                // A history row has a single target, so only that one key is looked up. It falls
                // back to the row's expiredTime.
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
        deleteHistory(
            database = db,
            cacheHistoryList = resultHistory,
            valueConverter = convert
        )
    }
}
