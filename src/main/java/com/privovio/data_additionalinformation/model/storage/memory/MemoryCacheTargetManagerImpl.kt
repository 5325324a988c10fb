/*
 * Keeps lists of AdditionalInformation in memory under a composite key, with a second map holding
 * each key's expiry time in milliseconds. Every keyed operation builds a CacheKey from its
 * arguments, switches to the compute dispatcher and reads or writes the maps under one Mutex, so
 * both maps change together. queryTarget returns stored data whatever its expiry; only
 * isExpiredTarget compares against the clock.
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
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/**
 * Implementation of [MemoryCacheTargetManager]. Apply in-memory cache and operation data synchronously.
 *
 * @param timeProvider Provide specify time.
 * @param cacheTimeCalculator Calculate the expired time.
 */
class MemoryCacheTargetManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheTargetManager {

    /**
     * Guards both maps. Kotlin's Mutex is not reentrant, so checkExpired takes no lock of its own
     * and must only be called while this lock is held.
     */
    private val mutex = Mutex()

    /**
     * Key: [CacheKey]
     * Value: Expired time in mills.
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val expiredMap = mutableMapOf<CacheKey, Long>()

    /**
     * Key: [CacheKey]
     * Value: List of [AdditionalInformation]
     */
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val cacheMap = mutableMapOf<CacheKey, List<AdditionalInformation>>()

    override suspend fun insertTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        // As a data class, the key is equal only when all five fields are equal; lists compare
        // element by element in order, so the same names in another order make a different key.
        val key = CacheKey(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
        // The expiry is computed from the current UTC time and the strategy before taking the
        // lock. Inserting the same key again overwrites both entries, which resets its expiry.
        val expiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy)
        mutex.withLock {
            cacheMap[key] = informationList
            expiredMap[key] = expiredTime.timeInMillis
        }
    }

    override suspend fun isExpiredTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
        mutex.withLock {
            // A key that was never inserted, or was deleted or cleared, reports expired.
            checkExpired(key)
        }
    }

    override suspend fun queryTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
        mutex.withLock {
            // Hands back a new list rather than the stored one. A missing key and a stored empty
            // list both give an empty result.
            cacheMap[key]?.toList() ?: emptyList()
        }
    }

    override suspend fun deleteTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Unit = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
        // Removes both entries together. An unknown key leaves the maps unchanged.
        mutex.withLock {
            expiredMap.remove(key)
            cacheMap.remove(key)
        }
    }

    /**
     * The payloads are ignored and every key is dropped. Unlike the keyed operations, this runs on
     * the caller's dispatcher.
     */
    override suspend fun clearTarget(payloads: List<Any>) {
        mutex.withLock {
            expiredMap.clear()
            cacheMap.clear()
        }
    }

    /**
     * A key without a recorded expired time counts as expired.
     */
    private fun checkExpired(key: CacheKey): Boolean {
        val expiredTime = expiredMap[key]
        // The comparison is strict: with an expiry of 1000 ms, a time of 1000 still counts as
        // valid and 1001 counts as expired.
        return expiredTime == null || expiredTime < timeProvider.utcTime().timeInMillis
    }

    /**
     * Logical key.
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
