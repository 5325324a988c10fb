/*
 * Keeps multiple results in two maps guarded by one coroutine mutex: one holds the lists and the
 * other their expiry times in epoch milliseconds, both keyed by a CacheKey built from the five
 * call arguments. insertMultiple stores a list together with an expiry from cacheTimeCalculator.
 * isExpiredMultiple compares that expiry with timeProvider's current time. queryMultiple reads the
 * list without looking at the expiry, and deleteMultiple or clearMultiple drop entries. Whether
 * data is fresh is therefore known only through isExpiredMultiple, not through queryMultiple.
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

/**
 * Multiple results cached in memory by type, key path, value, processing steps and strategy, until
 * the strategy's expiry time.
 */
class MemoryCacheMultipleManagerImpl(
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheMultipleManager {
    /**
     * As a data class, its equality and hash cover all five fields, and the lists compare by
     * content, so the key paths [a, b] and [b, a] make different entries.
     */
    private data class CacheKey(
        val typeKClass: KClass<*>,
        val keyNamePath: List<String>,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    /**
     * Both maps are plain mutable maps. Every read and write of them goes through this lock, so a
     * list and its expiry always change together.
     */
    private val mutex = Mutex()
    private val informationByKey = mutableMapOf<CacheKey, List<AdditionalInformation>>()
    private val expiredTimeByKey = mutableMapOf<CacheKey, Long>()

    override suspend fun clearMultiple(
        payloads: List<Any>
    ) {
        mutex.withLock {
            expiredTimeByKey.clear()
            informationByKey.clear()
        }
    }

    override suspend fun deleteMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        keyValue: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): Unit = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = keyValue,
            processingSteps = processingSteps,
            strategy = cacheStrategy
        )
        mutex.withLock {
            expiredTimeByKey.remove(key)
            informationByKey.remove(key)
        }
    }

    override suspend fun insertMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        keyValue: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy,
        value: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = keyValue,
            processingSteps = processingSteps,
            strategy = cacheStrategy
        )
        mutex.withLock {
            informationByKey[key] = value
            // The expiry is fixed at insert time from the current UTC time and the strategy,
            // inside the lock, so a replaced entry gets a new expiry as well.
            val expiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), cacheStrategy)
            expiredTimeByKey[key] = expiredTime.timeInMillis
        }
    }

    override suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        keyValue: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): Boolean = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = keyValue,
            processingSteps = processingSteps,
            strategy = cacheStrategy
        )
        mutex.withLock {
            val expiredTime = expiredTimeByKey[key]
            val now = timeProvider.utcTime().timeInMillis
            // A key that was never inserted, or was deleted, counts as expired. The check is
            // strict: with an expiry of 1000 ms the entry is still fresh at now = 1000 ms and
            // expired at 1001 ms.
            expiredTime == null || expiredTime < now
        }
    }

    override suspend fun queryMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        keyValue: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): List<AdditionalInformation> = withContext(dispatcherProvider.compute()) {
        val key = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = keyValue,
            processingSteps = processingSteps,
            strategy = cacheStrategy
        )
        mutex.withLock {
            // Gives an empty list both for a missing key and for a stored empty list, so the two
            // cases cannot be told apart here.
            informationByKey[key].orEmpty()
        }
    }
}
