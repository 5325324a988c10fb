/*
 * Keeps lists of AdditionalInformation in memory under a composite key, with a separate expiry
 * timestamp for each key. Insert stores a list and sets its expiry from the current UTC time and
 * the cache strategy. The expiry check compares that timestamp with the current time, and query
 * returns the stored list or an empty one. Every map read and write happens under one Mutex. All
 * methods except clear first switch to the compute dispatcher.
 */
package com.privovio.data_additionalinformation.model.storage.memory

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

class MemoryCachePreviousMultipleManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCachePreviousMultipleManager {
    /**
     * Being a data class, two keys match only when all five fields are equal, and lists compare
     * element by element. So the same processing steps in a different order make a different key.
     */
    private data class CacheKey(
        val typeKClass: KClass<*>,
        val keyNamePath: List<String>,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    private val mutex = Mutex()
    /**
     * Has the same key set as expiredTimeByKey. Insert writes both maps, and delete and clear
     * remove from both, inside the same lock.
     */
    private val informationByKey = mutableMapOf<CacheKey, List<AdditionalInformation>>()
    private val expiredTimeByKey = mutableMapOf<CacheKey, Long>()

    override suspend fun clearPreviousMultiple(
        payloads: List<Any>
    ) {
        /**
         * The payloads argument is ignored and every entry is dropped. This runs on the caller's
         * context rather than the compute dispatcher.
         */
        mutex.withLock {
            expiredTimeByKey.clear()
            informationByKey.clear()
        }
    }

    override suspend fun deletePreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Unit = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
        mutex.withLock {
            // Removing a key that is absent leaves both maps unchanged.
            expiredTimeByKey.remove(key)
            informationByKey.remove(key)
        }
    }

    override suspend fun insertPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
        mutex.withLock {
            informationByKey[key] = informationList
            // The expiry is computed at insert time, so inserting the same key again replaces the
            // list and restarts its expiry.
            val expiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy)
            expiredTimeByKey[key] = expiredTime.timeInMillis
        }
    }

    override suspend fun isExpiredPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
        mutex.withLock {
            val expiredTime = expiredTimeByKey[key]
            val now = timeProvider.utcTime().timeInMillis
            // A key never inserted counts as expired. The comparison is strict: with an expiry of
            // 1000 and a current time of 1000 the result is false, while at 1001 it is true.
            expiredTime == null || expiredTime < now
        }
    }

    override suspend fun queryPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
        mutex.withLock {
            // The expiry is not checked here, so an expired list is still returned. A missing key
            // gives an empty list rather than null.
            informationByKey[key].orEmpty()
        }
    }
}
