/*
 * Writes one local cache row for each valid-time entry and sends all of the rows to the DAO in a
 * single insert call.
 */
package app.cache.validtime

import com.privovio.data_additionalinformation.model.cachevalidtime.MarketDataCacheValidTimeManagerImpl
import com.privovio.data_additionalinformation.model.storage.room.LocalCacheTarget
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime

/**
 * 異步插入有效時間目標
 * @see MarketDataCacheValidTime
 */
internal suspend fun insertValidTimeTargets(
    manager: MarketDataCacheValidTimeManagerImpl,
    cacheValidTimeSet: Set<MarketDataCacheValidTime>,
) {
    val config = manager.configHelper.getConfig(MarketDataCacheValidTime::class)
    // Each row is keyed by the entry's commodity type name, and its value is the entry converted
    // by the config's parser; an empty set leads to an insert call with no rows.
    val targets = cacheValidTimeSet.map {
        // processingSteps is kept empty to match the empty list used in the delete filter.
        LocalCacheTarget(
            version = config.version,
            typeName = config.typeName,
            columnNames = config.columnNames,
            keyNamePath = MarketDataCacheValidTime.KEY_NAME_PATH,
            commodityTypeName = it.commodityTypeName,
            processingSteps = listOf(),
            value = config.parser.toOrigin(it)
        )
    }.toTypedArray()
    manager.cacheDatabase.localCacheDao().insertTarget(*targets)
}
