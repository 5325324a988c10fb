/*
 * Deletes the stored valid-time rows for a set of commodity type names from the local cache
 * database. The delete filter is built from the MarketDataCacheValidTime config, the fixed key
 * path and an empty processing-step list, so it matches on the same fields that
 * insertValidTimeTargets writes.
 */
package app.cache.validtime

import com.privovio.data_additionalinformation.model.cachevalidtime.MarketDataCacheValidTimeManagerImpl
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * 異步清除指定商品有效時間資訊
 * @see MarketDataCacheValidTime
 */
internal suspend fun clearValidTimeTargets(
    manager: MarketDataCacheValidTimeManagerImpl,
    commodityTypeNameSet: Set<String>,
) {
    // The config gives the type name, version and column names that, together with the commodity
    // names, pick out which rows are removed.
    val marketDataCacheValidTimeConfig = manager.configHelper.getConfig(MarketDataCacheValidTime::class)
    // NonCancellable lets the delete run to its end even if the calling coroutine is cancelled
    // partway through.
    withContext(NonCancellable + manager.context) {
        manager.cacheDatabase.localCacheDao().deleteTargets(
            typeName = marketDataCacheValidTimeConfig.typeName,
            version = marketDataCacheValidTimeConfig.version,
            columnNames = manager.valueConverter.parseToString(marketDataCacheValidTimeConfig.columnNames),
            keyNamePath = manager.valueConverter.parseToString(MarketDataCacheValidTime.KEY_NAME_PATH),
            commodityTypeName = commodityTypeNameSet.toList(),
            processingSteps = manager.processingStepConverter.parseToString(listOf()),
        )
    }
}
