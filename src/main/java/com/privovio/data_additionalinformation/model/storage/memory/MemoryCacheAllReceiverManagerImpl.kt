/*
 * An in-memory cache of AdditionalInformation lists, each keyed by type class, processing steps
 * and cache strategy and given an expiry timestamp. insertAll stores a list, sorted by target when
 * the type's config has a target finder, and sets its expiry. queryAll, isExpiredAll and deleteAll
 * read or drop a single key. onInformation merges one incoming item into every unexpired list of
 * its type. Three maps share this state (lists, expiry millis, and keys grouped by type), and
 * every access to them happens under one Mutex.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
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

class MemoryCacheAllReceiverManagerImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheAllReceiverManager {

    /**
     * As a data class, the key compares all three fields, and processingSteps compares element by
     * element in order, so the same steps in another order form a different key.
     */
    @VisibleForTesting
    internal data class CacheKey(
        val typeKClass: KClass<*>,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    private val mutex = Mutex()

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val cacheMap = mutableMapOf<CacheKey, List<AdditionalInformation>>()

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val expiredMap = mutableMapOf<CacheKey, Long>()

    /**
     * This index lets onInformation find every key of a type without scanning cacheMap.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val cacheKeyMap = mutableMapOf<KClass<*>, MutableSet<CacheKey>>()

    /**
     * Empties lists and expiry times under the lock but leaves cacheKeyMap as is; those keys then
     * have no expiry, and onInformation skips them as expired.
     */
    override suspend fun clearAll(payloads: List<Any>) {
        mutex.withLock {
            expiredMap.clear()
            cacheMap.clear()
        }
    }

    override suspend fun deleteAll(strategy: CacheStrategy, typeKClass: KClass<*>, processingSteps: List<ProcessingStep>) {
        withContext(dispatcherProvider.compute()) {
            val cacheKey = CacheKey(typeKClass, processingSteps, strategy)
            mutex.withLock {
                expiredMap.remove(cacheKey)
                cacheKeyMap[typeKClass]?.remove(cacheKey)
                cacheMap.remove(cacheKey)
            }
        }
    }

    override suspend fun insertAll(
        strategy: CacheStrategy,
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        informationList: List<AdditionalInformation>
    ) {
        withContext(dispatcherProvider.compute()) {
            val cacheKey = CacheKey(typeKClass, processingSteps, strategy)
            // The expiry time and the sorting are computed before taking the lock, so the lock
            // covers only the three map writes.
            val calendar = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), strategy)
            val config = configHelper.getConfig(typeKClass)
            // Sorting ascending by target is what lets onInformation binary-search the list.
            // Without a target finder the list is stored as given.
            val sortedList = config.targetFinder?.let { targetFinder ->
                informationList.sortedBy { information ->
                    targetFinder.getTarget(information)
                }
            } ?: informationList
            mutex.withLock {
                cacheMap[cacheKey] = sortedList
                // Registering the key here is the only way onInformation can later reach this
                // list.
                cacheKeyMap.getOrPut(key = typeKClass) { mutableSetOf() }.add(cacheKey)
                expiredMap[cacheKey] = calendar.timeInMillis
            }
        }
    }

    override suspend fun isExpiredAll(strategy: CacheStrategy, typeKClass: KClass<*>, processingSteps: List<ProcessingStep>): Boolean {
        return withContext(dispatcherProvider.compute()) {
            val cacheKey = CacheKey(typeKClass, processingSteps, strategy)
            mutex.withLock {
                // A key that was never inserted, or was deleted or cleared, reports expired.
                // Otherwise it is expired only when its timestamp is strictly before now, so a
                // timestamp equal to now still counts as fresh.
                val expiredTimestamp = expiredMap[cacheKey] ?: return@withContext true
                return@withContext expiredTimestamp < timeProvider.utcTime().timeInMillis
            }
        }
    }

    override suspend fun onInformation(information: AdditionalInformation) {
        withContext(dispatcherProvider.compute()) {
            val typeKClass = information::class
            val config = configHelper.getConfig(typeKClass)
            // Types whose config has no target finder are never merged into cached lists.
            val targetFinder = config.targetFinder ?: return@withContext
            val typeInformationTarget = targetFinder.getTarget(information)
            mutex.withLock {
                // Iterates over a copy of the key set, not the live set.
                val allCacheKey = cacheKeyMap[typeKClass]?.toList().orEmpty()
                for (cacheKey in allCacheKey) {
                    // A key without an expiry time counts as expired
                    val expiredTimestamp = expiredMap[cacheKey]
                    val isExpired = expiredTimestamp == null || expiredTimestamp < timeProvider.utcTime().timeInMillis
                    if (isExpired) continue
                    val cacheList = cacheMap[cacheKey]?.toMutableList() ?: mutableListOf()
                    // A match gives its index; a miss gives a negative value. For example, with
                    // targets [1, 3, 5], target 3 gives index 1, while target 4 gives -3
                    // (insertion point 2).
                    val cacheIndex = cacheList.binarySearch { additionalInformation ->
                        val cacheTypeInformationTarget = targetFinder.getTarget(additionalInformation)
                        cacheTypeInformationTarget.compareTo(typeInformationTarget)
                    }
                    if (cacheIndex >= 0) {
                        val cache = cacheList[cacheIndex]
                        // The cached item is replaced only when it compares below the incoming one
                        // under AdditionalInformation's own ordering; when equal or greater, the
                        // list and expiry stay unchanged.
                        val compareValue = cache.compareTo(information)
                        if (compareValue < 0) {
                            cacheList[cacheIndex] = information
                            cacheMap[cacheKey] = cacheList
                            val newExpiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), cacheKey.strategy)
                            expiredMap[cacheKey] = newExpiredTime.timeInMillis
                        }
                    } else {
                        // Appending and then re-sorting keeps the list ordered for later searches,
                        // e.g. [1, 3, 5] plus 4 becomes [1, 3, 4, 5]; the key's expiry is then
                        // renewed.
                        cacheList.add(information)
                        val newCacheList = cacheList.sortedBy { additionalInformation ->
                            targetFinder.getTarget(additionalInformation)
                        }
                        cacheMap[cacheKey] = newCacheList
                        val newExpiredTime = cacheTimeCalculator.getExpiredTime(timeProvider.utcTime(), cacheKey.strategy)
                        expiredMap[cacheKey] = newExpiredTime.timeInMillis
                    }
                }
            }
        }
    }

    override suspend fun queryAll(strategy: CacheStrategy, typeKClass: KClass<*>, processingSteps: List<ProcessingStep>): List<AdditionalInformation> {
        return withContext(dispatcherProvider.compute()) {
            val cacheKey = CacheKey(typeKClass, processingSteps, strategy)
            mutex.withLock {
                // toList hands the caller a new list, and a missing key yields an empty list
                // rather than null.
                return@withContext cacheMap[cacheKey]?.toList().orEmpty()
            }
        }
    }
}
