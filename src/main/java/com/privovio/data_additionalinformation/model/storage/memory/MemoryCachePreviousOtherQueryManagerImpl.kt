/*
 * Keeps an in-memory cache of AdditionalInformation lists, keyed by every parameter of a query,
 * with a separate expiry time stored for each key. A single mutex guards both maps, so a stored
 * list and its expiry are always changed together. Insert stores the list and an expiry time that
 * CacheTimeCalculator derives from the current UTC time and the strategy. The expiry check and the
 * lookup are separate calls, and the lookup returns whatever is stored even after it has expired.
 * A caller that needs fresh data therefore checks for expiry before querying.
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

class MemoryCachePreviousOtherQueryManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCachePreviousOtherQueryManager {

    /**
     * The two plain maps are not synchronised on their own, and each method works inside a
     * dispatcher's context, so every read and write takes this lock.
     */
    private val mutex: Mutex = Mutex()

    /**
     * As a data class, two keys are equal only when all six fields match, and processingSteps is
     * compared element by element in order. A query that differs only in its strategy therefore
     * gets its own entry and its own expiry.
     */
    data class CacheKey(
        val typeKClass: KClass<*>,
        val requestType: String,
        val responseType: String,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    private val informationCache: MutableMap<CacheKey, List<AdditionalInformation>> =
        mutableMapOf()

    // Expiry time in epoch milliseconds per key
    private val expiryTimes = mutableMapOf<CacheKey, Long>()

    /**
     * Drops every entry whatever subTypeList holds, and runs in the caller's context rather than
     * on the compute dispatcher.
     */
    override suspend fun clearPreviousOtherQuery(subTypeList: List<Any>) {
        mutex.withLock {
            expiryTimes.clear()
            informationCache.clear()
        }
    }

    override suspend fun deletePreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ) {
        withContext(dispatcherProvider.compute()) {
            val key = CacheKey(
                typeKClass = typeKClass,
                requestType = requestType,
                responseType = responseType,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // Removing a key that is not present changes nothing, and the list and its expiry are
            // removed under the same lock.
            mutex.withLock {
                expiryTimes.remove(key)
                informationCache.remove(key)
            }
        }
    }

    override suspend fun insertPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) {
        withContext(dispatcherProvider.compute()) {
            val key = CacheKey(
                typeKClass = typeKClass,
                requestType = requestType,
                responseType = responseType,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // A repeated insert for the same key replaces the list and also pushes its expiry
            // forward from the current time.
            mutex.withLock {
                informationCache[key] = informationList
                expiryTimes[key] = cacheTimeCalculator.getExpiredTime(
                    nowTime = timeProvider.utcTime(),
                    cacheStrategy = strategy
                ).timeInMillis
            }
        }
    }

    override suspend fun isExpiredPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Boolean {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(
                typeKClass = typeKClass,
                requestType = requestType,
                responseType = responseType,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            mutex.withLock {
                // A key with no stored expiry counts as expired, and the comparison is strict:
                // with an expiry of 1000 ms, a time of 1000 is not expired and 1001 is. Both map
                // reads happen inside the lock, so the value cannot be removed between the null
                // check and the !!.
                expiryTimes[key] == null || (expiryTimes[key]!! < timeProvider.utcTime().timeInMillis)
            }
        }
    }

    override suspend fun queryPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): List<AdditionalInformation> {
        return withContext(dispatcherProvider.compute()) {
            val key = CacheKey(
                typeKClass = typeKClass,
                requestType = requestType,
                responseType = responseType,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            mutex.withLock {
                // Does not check expiry, and a missing key gives an empty list, the same result as
                // an empty list that was cached.
                informationCache[key] ?: emptyList()
            }
        }
    }
}
