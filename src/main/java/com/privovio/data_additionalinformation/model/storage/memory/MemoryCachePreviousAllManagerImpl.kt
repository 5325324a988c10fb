/*
 * Holds an in-memory cache of AdditionalInformation lists, each paired with an expiry time in
 * milliseconds and keyed by class, processing steps and cache strategy. An insert computes the
 * expiry from the current UTC time through CacheTimeCalculator. Queries, deletes and expiry checks
 * rebuild the same key and read the two maps under one Mutex. A query returns stored data whether
 * or not it has expired, so callers check isExpiredPreviousAll separately.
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
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MemoryCachePreviousAllManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCachePreviousAllManager {

    /**
     * Equality comes from the data class, so processingSteps are compared in order: the same steps
     * in another order form a different key.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    data class CacheKey(
        val kClass: KClass<*>,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    /**
     * This one lock guards both maps, so an entry and its expiry time are always written or
     * removed together.
     */
    private val mutex = Mutex()

    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val cacheMap = mutableMapOf<CacheKey, List<AdditionalInformation>>()

    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val expiredMap = mutableMapOf<CacheKey, Long>()

    /**
     * The payloads are ignored and every entry is dropped; unlike the other methods, this runs on
     * the caller's context.
     */
    override suspend fun clearPreviousAll(payloads: List<Any>) {
        mutex.withLock {
            expiredMap.clear()
            cacheMap.clear()
        }
    }

    override suspend fun deletePreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ) {
        withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, processingSteps, strategy)
            mutex.withLock {
                expiredMap.remove(key)
                cacheMap.remove(key)
            }
        }
    }

    override suspend fun insertPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    ) {
        withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, processingSteps, strategy)
            // The expiry is computed before taking the lock, so the lock covers only the map
            // writes. Inserting an existing key replaces both its list and its expiry.
            val expired =
                cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy).timeInMillis
            mutex.withLock {
                cacheMap[key] = informationList
                expiredMap[key] = expired
            }
        }
    }

    override suspend fun isExpiredPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): Boolean {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, processingSteps, strategy)
            mutex.withLock {
                checkExpired(key)
            }
        }
    }

    override suspend fun queryPreviousAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>
    ): List<AdditionalInformation> {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(typeKClass, processingSteps, strategy)
            mutex.withLock {
                // A missing key gives an empty list. The copy keeps callers away from the stored
                // list.
                cacheMap[key]?.toList().orEmpty()
            }
        }
    }

    // A key with no recorded expiry time counts as expired.
    private fun checkExpired(key: CacheKey): Boolean {
        val expiredTime = expiredMap[key]
        // The comparison is strict, so with an expiry of 1000 and a current time of 1000 the entry
        // is still valid; at 1001 it is expired.
        return expiredTime == null || expiredTime < timeProvider.utcTime().timeInMillis
    }
}
