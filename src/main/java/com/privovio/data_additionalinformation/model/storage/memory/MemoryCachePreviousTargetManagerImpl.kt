/*
 * Keeps lists of additional information in memory, each keyed by the full set of lookup arguments
 * and paired with an expiry time in millis. Insert stores a list together with an expiry worked
 * out from the current UTC time and the strategy. Query returns a copy of the stored list or an
 * empty list without checking expiry, so callers must call the separate expiry check themselves.
 * Two maps share the same keys and change together under one mutex; delete and clear remove
 * entries from both.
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * Memory cache for target.
 */
class MemoryCachePreviousTargetManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCachePreviousTargetManager {

    /**
     * Every read and write of the two maps goes through this lock, so a key is never updated in
     * one map without the other.
     */
    private val mutex = Mutex()

    /**
     * Key is cache Key, value is expired time in millis.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val expiredMap: MutableMap<CacheKey, Long> = mutableMapOf()

    /**
     * Key is cache Key, value is list of information.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val cacheMap: MutableMap<CacheKey, List<AdditionalInformation>> = mutableMapOf()

    /**
     * Empties the whole cache whatever payloads are passed, and runs on the caller's dispatcher
     * rather than the compute one.
     */
    override suspend fun clearPreviousTarget(payloads: List<Any>) {
        mutex.withLock {
            expiredMap.clear()
            cacheMap.clear()
        }
    }

    override suspend fun deletePreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        withContext(dispatcherProvider.compute()) {
            val cacheKey = CacheKey(typeKClass, keyNamePath, value, processingSteps, strategy)
            mutex.withLock {
                expiredMap.remove(cacheKey)
                cacheMap.remove(cacheKey)
            }
        }
    }

    override suspend fun insertPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        withContext(dispatcherProvider.compute()) {
            val cacheKey = CacheKey(typeKClass, keyNamePath, value, processingSteps, strategy)
            // The expiry is worked out before taking the lock, so the lock covers only the map
            // updates; inserting a key that already exists replaces both its list and its expiry.
            val calendar = cacheTimeCalculator.getExpiredTime(
                timeProvider.utcTime(),
                strategy
            )
            mutex.withLock {
                cacheMap[cacheKey] = informationList
                expiredMap[cacheKey] = calendar.timeInMillis
            }
        }
    }

    override suspend fun isExpiredPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return withContext(dispatcherProvider.compute()) {
            val cacheKey = CacheKey(typeKClass, keyNamePath, value, processingSteps, strategy)
            mutex.withLock {
                checkExpired(cacheKey)
            }
        }
    }

    /**
     * A key without an expired time counts as expired.
     */
    private fun checkExpired(cacheKey: CacheKey): Boolean {
        // Because the test is strictly less-than, an entry stays valid up to and including its
        // expiry moment: with an expiry of 1000, a current time of 1000 gives false and 1001 gives
        // true.
        val expiredTimeMills = expiredMap[cacheKey]
        val currentTimeMills = timeProvider.utcTime().timeInMillis
        return expiredTimeMills == null || expiredTimeMills < currentTimeMills
    }

    override suspend fun queryPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return withContext(dispatcherProvider.compute()) {
            val cacheKey = CacheKey(typeKClass, keyNamePath, value, processingSteps, strategy)
            mutex.withLock {
                // A copy is returned so callers cannot reach the cached list through the result;
                // an expired entry is still returned here, because only delete and clear remove
                // entries.
                cacheMap[cacheKey]?.toList() ?: listOf()
            }
        }
    }

    /**
     * Data class equality makes calls with equal arguments find the same entry; the list fields
     * compare element by element, so processing steps in a different order make a different key.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    data class CacheKey(
        val typeKClass: KClass<*>,
        val keyNamePath: List<String>,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )
}
