/*
 * Declares a deprecated, suspendable lookup from a class reference to its current
 * MarketDataCacheValidTime, where callers must handle a null result for classes without a matching
 * time.
 */
package com.privovio.data_additionalinformation.model.cachevalidtime

import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import kotlin.reflect.KClass

/**
 * 依類別取出目前對應的有效時間
 */
@Deprecated(
    message = "Deprecate at 5.1.0, replace with TimeEventProvider",
    replaceWith = ReplaceWith(expression = "TimeEventProvider")
)
interface MarketDataCacheValidTimeProvider {

    /**
     * 取得目前對應的使用快取點
     *
     * @param targetKClass T 類別
     * @return MarketDataCacheValidTime，沒有對應時間時為 null
     */
    suspend fun getCacheMarketDataCacheValidTime(targetKClass: KClass<*>): MarketDataCacheValidTime?
}
