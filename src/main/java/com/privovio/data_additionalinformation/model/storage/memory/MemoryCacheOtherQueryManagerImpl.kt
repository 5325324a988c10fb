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

/**
 * Memory cache query other query
 */
internal class MemoryCacheOtherQueryManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheOtherQueryManager {

    /**
     * Guards access to the caches
     */
    private val mutex = Mutex()

    /**
     * A cache for information
     */
    private val informationCache = LinkedHashMap<CacheKey, List<AdditionalInformation>>()


    /**
     * Associative array with keys and expire-times
     *
     * > [key] : Indicates the conditions for this request
     * > [value] : Indicates the expiration time of the key
     */
    private val expireTimes = LinkedHashMap<CacheKey, Long>()

    /**
     * Clears the memory cache query other query
     *
     * @param payloads A list payload
     */
    override suspend fun clearOtherQuery(payloads: List<Any>) {
        // Both maps are emptied together so no key is left with an expiry but no data.
        mutex.withLock {
            expireTimes.clear()
            informationCache.clear()
        }
    }

    /**
     * Delete the memory cache query other query
     *
     * @param typeKClass The other type class
     * @param requestType The request type
     * @param responseType The response type
     * @param value The value
     * @param processingSteps The processing step
     * @param strategy The cache strategy
     */
    override suspend fun deleteOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) {
        withContext(dispatcherProvider.compute()) {
            // Mutex is not reentrant, so calling another method of this class inside the lock
            // would suspend forever.
            mutex.withLock {
                // Lookups match only when all six fields are equal. processingSteps is compared as
                // an ordered list, so the same steps in another order form a different key.
                val cacheKey = CacheKey(
                    typeKClass = typeKClass,
                    requestType = requestType,
                    responseType = responseType,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
                // Both maps are cleared for the key, so a later expiry check reports true and a
                // query returns an empty list.
                expireTimes.remove(cacheKey)
                informationCache.remove(cacheKey)
            }
        }
    }

    /**
     * Insert the memory cache query other query
     *
     * @param typeKClass The other type class
     * @param requestType The request type
     * @param responseType The response type
     * @param value The value
     * @param processingSteps The processing step
     * @param strategy The cache strategy
     * @param informationList A list of information
     */
    override suspend fun insertOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        withContext(dispatcherProvider.compute()) {
            mutex.withLock {
                val cacheKey = CacheKey(
                    typeKClass = typeKClass,
                    requestType = requestType,
                    responseType = responseType,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
                // Data and expiry are written under the same lock, so readers never see one map
                // updated without the other. Re-inserting a key replaces both values.
                informationCache[cacheKey] = informationList
                // The expiry is computed from the insert time and the key's own strategy, not from
                // when the data was fetched.
                val expiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy)
                expireTimes[cacheKey] = expiredTime.timeInMillis
            }
        }
    }

    /**
     * Returns true when the key has no expiry or its expiry is earlier than the current UTC time
     * from timeProvider.
     */
    override suspend fun isExpiredOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return withContext(dispatcherProvider.compute()) {
            mutex.withLock {
                val cacheKey = CacheKey(
                    typeKClass = typeKClass,
                    requestType = requestType,
                    responseType = responseType,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
                val expiredTime = expireTimes[cacheKey]
                // A key with no recorded expiry counts as expired, so a never-inserted or deleted
                // query reports true. The comparison is strict: with an expiry of 1000 and now at
                // 1000 the entry is still valid, and at 1001 it is expired.
                if (expiredTime == null || expiredTime < timeProvider.utcTime().timeInMillis) {
                    true
                } else {
                    false
                }
            }
        }
    }

    override suspend fun queryOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return withContext(dispatcherProvider.compute()) {
            mutex.withLock {
                val cacheKey = CacheKey(
                    typeKClass = typeKClass,
                    requestType = requestType,
                    responseType = responseType,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
                // The label returns from the withContext block. An absent key and a stored empty
                // list both give an empty list, so callers must use isExpiredOtherQuery to tell
                // them apart.
                return@withContext informationCache[cacheKey] ?: emptyList()
            }
        }
    }

    /**
     * a key for cache additional information
     */
    data class CacheKey(
        val typeKClass : KClass<*>,
        val requestType: String,
        val responseType : String,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )
}
