/*
 * Declares a deprecated contract for tracking expiry times of cached additional-information data:
 * implementations are started and stopped, answer per-model-type market-data expiry lookups that
 * may return null, and hold TypeInvalidListener registrations that can be added and removed.
 */
package com.privovio.domain_additionalinformation.repository

import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime
import com.privovio.domain_additionalinformation.model.TypeInvalidListener
import kotlin.reflect.KClass

/**
 * 所有額外資訊快取的過期時間管理
 */
@Deprecated("Deprecate at 5.1.0")
interface AdditionalInformationCacheValidRepository {
    /**
     * 設定啟動
     */
    fun start()

    /**
     * Counterpart to start(), taking no arguments and returning nothing.
     */
    fun stop()

    /**
     * 取得即時報價快取的過期時間
     * @param typeKClass 額外資訊模型類型
     *
     * @return [MarketDataCacheValidTime] 快取的過期時間
     */
    suspend fun getCacheMarketDataCacheValidTime(
        typeKClass: KClass<*>
    ): MarketDataCacheValidTime?

    /**
     * 加入快取類型改變監聽
     *
     * @param listener [TypeInvalidListener]
     */
    fun addListener(
        listener: TypeInvalidListener
    )

    /**
     * 移除快取類型改變監聽
     *
     * @param listener [TypeInvalidListener]
     */
    fun removeListener(
        listener: TypeInvalidListener
    )
}
