/*
 * Keeps lists of AdditionalInformation in memory, keyed by class, processing steps and cache
 * strategy, and stores an expiry time in milliseconds beside each list. insertAll stores a list
 * and sets its expiry from the current UTC time and the strategy. isExpiredAll compares that
 * stored time with now, and queryAll returns a copy of the list. deleteAll removes one key and
 * clearAll empties everything. One mutex guards both maps so that a list and its expiry always
 * change together.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.CacheTimeCalculator
import com.privovio.data_additionalinformation.model.storage.TimeProvider
import com.privovio.data_additionalinformation.model.storage.TimeProviderImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 將訊息集合緩存在記憶體中。
 *
 * @property timeProvider 取得現在世界時間。
 * @property cacheTimeCalculator 取得過期時間輔助工具類別。
 */
internal class MemoryCacheAllManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheAllManager
{
    // Data-class equality compares processingSteps by content and order, so steps [A, B] and [B,
    // A] make two separate entries.
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    data class CacheKey(
        val kClass: KClass<*>,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    // Held around every access to cacheMap and expiredMap. As a coroutine Mutex it suspends
    // waiting callers rather than blocking the thread.
    private val mutex = Mutex()

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val cacheMap = mutableMapOf<CacheKey, List<AdditionalInformation>>()

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val expiredMap = mutableMapOf<CacheKey, Long>()

    override suspend fun clearAll(payloads: List<Any>) {
        mutex.withLock {
            expiredMap.clear()
            cacheMap.clear()
        }
    }

    override suspend fun deleteAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
    ): Unit = withContext(dispatcherProvider.compute()) {
        val cacheKey = CacheKey(typeKClass, processingSteps, strategy)
        mutex.withLock {
            expiredMap.remove(cacheKey)
            cacheMap.remove(cacheKey)
        }
    }

    override suspend fun insertAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        val cacheKey = CacheKey(typeKClass, processingSteps, strategy)
        // The expiry is computed before taking the lock, keeping the critical section short. A
        // second insert with the same key overwrites both the list and its expiry.
        val expiredTime = cacheTimeCalculator.getExpiredTime(
            timeProvider.utcTime(),
            strategy
        )
        mutex.withLock {
            cacheMap[cacheKey] = informationList
            expiredMap[cacheKey] = expiredTime.timeInMillis
        }
    }

    override suspend fun isExpiredAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean = withContext(dispatcherProvider.compute()) {
        val cacheKey = CacheKey(typeKClass, processingSteps, strategy)
        mutex.withLock {
            val expiredTime = expiredMap[cacheKey]
            // A key with no stored expiry counts as expired. An expiry equal to now is not yet
            // expired: with expiry 1000, now 1000 gives false and now 1001 gives true.
            expiredTime == null || expiredTime < timeProvider.utcTime().timeInMillis
        }
    }

    override suspend fun queryAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        val cacheKey = CacheKey(typeKClass, processingSteps, strategy)
        mutex.withLock {
            // toList hands out a copy, so later inserts do not change a list the caller already
            // holds. A missing key returns an empty list, the same as a stored empty list. Expiry
            // is not checked here; use isExpiredAll for that.
            cacheMap[cacheKey]?.toList() ?: emptyList()
        }
    }
}
