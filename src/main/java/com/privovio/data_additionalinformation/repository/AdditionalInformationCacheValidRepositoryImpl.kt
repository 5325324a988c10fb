/*
 * Implements the cache-validity repository by handing every call straight to the
 * MarketDataCacheValidTimeManager it was built with. Listener registration, the lookup of a
 * valid-time record for a class, and start and stop all pass through unchanged, so any ordering or
 * threading rules come from the manager.
 */
package com.privovio.data_additionalinformation.repository

import com.privovio.data_additionalinformation.model.cachevalidtime.MarketDataCacheValidTimeManager
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import com.privovio.domain_additionalinformation.model.TypeInvalidListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationCacheValidRepository
import kotlin.reflect.KClass

//資料有效時間功能
internal class AdditionalInformationCacheValidRepositoryImpl(
    private val cacheValidTimeManager: MarketDataCacheValidTimeManager
) : AdditionalInformationCacheValidRepository {
    override fun addListener(listener: TypeInvalidListener) {
        this.cacheValidTimeManager.addListener(listener)
    }

    /**
     * The nullable result comes straight from the manager's suspending lookup keyed by the KClass,
     * with no caching in this class.
     */
    override suspend fun getCacheMarketDataCacheValidTime(targetKClass: KClass<*>): MarketDataCacheValidTime? {
        return this.cacheValidTimeManager.getCacheMarketDataCacheValidTime(targetKClass)
    }

    override fun removeListener(listener: TypeInvalidListener) {
        this.cacheValidTimeManager.removeListener(listener)
    }

    override fun start() {
        this.cacheValidTimeManager.start()
    }

    override fun stop() {
        this.cacheValidTimeManager.stop()
    }

}
