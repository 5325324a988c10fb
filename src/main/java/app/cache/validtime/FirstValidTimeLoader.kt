/*
 * Runs the first valid-time load for the configs that have a commodity type name. Cached valid
 * times are read from the local cache database and passed to the manager's first check. Only names
 * with no cached entry are fetched from the server, persisted and passed to the same check. Each
 * return path ends by calling scheduleOneMinuteCheck, including when nothing is missing or the
 * fetch fails.
 */
package app.cache.validtime

import com.privovio.data_additionalinformation.model.cachevalidtime.MarketDataCacheValidTimeManagerImpl
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import kotlinx.coroutines.CoroutineScope

/**
 * 进行首次加载。
 */
internal class FirstValidTimeLoader(
    private val manager: MarketDataCacheValidTimeManagerImpl
) {
    suspend fun run(scope: CoroutineScope) {
        val allMinimalConfigs = manager.configHelper
            .getAllConfigs()
            .filter { it.commodityTypeName != null }
        // A name shared by two configs maps to a list holding both, and this map is passed to both
        // prepareFirstValidTimeCheck calls.
        val commodityTypeNameToMinimalConfigs = allMinimalConfigs
            .mapNotNull { config -> config.commodityTypeName?.let { it to config } }
            .groupBy({ it.first }, { it.second })

        val config = manager.configHelper.getConfig(MarketDataCacheValidTime::class)

        //將所有符合的 Valid Time 從快取資料讀出來
        val commodityTypeNames = allMinimalConfigs.mapNotNull { it.commodityTypeName }.toSet()
        // Sorting before associateBy means that when one name has several parsed entries, the last
        // one in sorted order is kept.
        val cachedValidTimeByName = manager.cacheDatabase.localCacheDao().queryTargets(
            typeName = config.typeName,
            version = config.version,
            columnName = manager.valueConverter.parseToString(config.columnNames),
            pathName = manager.valueConverter.parseToString(MarketDataCacheValidTime.KEY_NAME_PATH),
            scopeCode = commodityTypeNames.toList(),
            processingType = manager.processingStepConverter.parseToString(listOf()),
        ).map { config.parser.parse(it.rawValue) }
            .filterIsInstance<MarketDataCacheValidTime>()
            .sorted()
            .associateBy { it.commodityTypeName }
        val needCheckTargets = cachedValidTimeByName.values.toSet()
        manager.prepareFirstValidTimeCheck(needCheckTargets, commodityTypeNameToMinimalConfigs)

        //找出快取中沒有 Valid Time 的 commodityTypeNames
        val failedOnceNames = commodityTypeNames.filterNot { cachedValidTimeByName.containsKey(it) }
        // Example: with names {A, B} and only A cached, the list here is [B]; when it is empty,
        // the server is not called.
        if (failedOnceNames.isEmpty()) {
            manager.scheduleOneMinuteCheck()
            return
        }
        val fetchServerValidTimeResult = manager.getLatestValidTime(failedOnceNames)
        if (fetchServerValidTimeResult.isSuccess.not()) {
            //獲取最新有效時間失敗
            manager.scheduleOneMinuteCheck()
            return
        }
        val fetchedValidTimes = fetchServerValidTimeResult.getOrThrow().toSet()

        manager.cacheValidTimeInPersistent(fetchedValidTimes)
        manager.prepareFirstValidTimeCheck(fetchedValidTimes, commodityTypeNameToMinimalConfigs)
        manager.scheduleOneMinuteCheck()
    }
}
