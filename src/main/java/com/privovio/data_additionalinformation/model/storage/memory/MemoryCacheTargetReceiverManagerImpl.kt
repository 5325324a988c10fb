/*
 * Keeps an in-memory cache of AdditionalInformation lists, each keyed by a CacheKey built from
 * type, key path, value, processing steps and cache strategy, with one expiry time per key.
 * insertTarget stores a list sorted by the type's target finder and stamps an expiry from
 * CacheTimeCalculator. isExpiredTarget and queryTarget read entries back, and deleteTarget and
 * clearTarget drop them. onInformation merges a single pushed item into every unexpired list of
 * that item's class, and its binary search depends on that sort order. The three maps share one
 * Mutex, and every public call except clearTarget switches to the compute dispatcher.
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

/**
 * Only configHelper must be supplied; time, expiry calculation and dispatchers default to concrete
 * implementations.
 */
internal class MemoryCacheTargetReceiverManagerImpl(
    private val configHelper: AdditionalInformationConfigHelper,
    private val timeProvider: TimeProvider = TimeProviderImpl(),
    private val cacheTimeCalculator: CacheTimeCalculator = CacheTimeCalculator(),
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : MemoryCacheTargetReceiverManager {

    /**
     * Protect [expiredMap] and [cacheMap]
     */
    private val mutex = Mutex()

    //key:target value:expired time(UTC time with millisecond)
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val expiredMap: MutableMap<CacheKey, Long> = mutableMapOf()

    //key:target value:information
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val cacheMap: MutableMap<CacheKey, List<AdditionalInformation>> = mutableMapOf()

    //key:data type value:CacheKey that map the data type
    @get:VisibleForTesting(otherwise = VisibleForTesting.NONE)
    internal val cacheKeyMap =
        mutableMapOf<KClass<*>, MutableSet<CacheKey>>()

    /**
     * Data-class equality covers all five fields, with lists compared element by element, so the
     * same target under a different strategy or step list gets its own entry and its own expiry.
     */
    @VisibleForTesting
    internal data class CacheKey(
        val typeKClass: KClass<*>,
        val keyNamePath: List<String>,
        val value: String,
        val processingSteps: List<ProcessingStep>,
        val strategy: CacheStrategy
    )

    /**
     * Wipes every list and expiry without reading payloads, and runs on the caller's dispatcher.
     * cacheKeyMap keeps its keys, but a key with no expiry counts as expired, so onInformation
     * skips them until insertTarget stores that key again.
     */
    override suspend fun clearTarget(payloads: List<Any>) {
        mutex.withLock {
            //set all target expired
            expiredMap.clear()
            cacheMap.clear()
        }
    }

    override suspend fun deleteTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = withContext(dispatcherProvider.compute()) {
        mutex.withLock {
            val cacheKey = CacheKey(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            expiredMap.remove(cacheKey)
            // The type's key set stays in cacheKeyMap even when this empties it; a later
            // insertTarget of that type adds to it again.
            cacheKeyMap[typeKClass]?.remove(cacheKey)
            cacheMap.remove(cacheKey)
        }
        // Makes the lambda, and so the expression-bodied override, return Unit instead of the
        // value of the last remove call.
        Unit
    }

    override suspend fun insertTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
        informationList: List<AdditionalInformation>
    ) = withContext(dispatcherProvider.compute()) {
        val cacheKey = CacheKey(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
        // Expiry is worked out before taking the lock, from the current UTC time and the strategy;
        // any list already stored under the same key is replaced together with its expiry.
        val expiredTime = cacheTimeCalculator.getExpiredTime(
            nowTime = timeProvider.utcTime(),
            cacheStrategy = strategy
        ).timeInMillis

        // Sorting by target here is what lets onInformation binary-search the list; a type without
        // a target finder is stored in the given order, and onInformation returns early for that
        // same missing finder.
        val sortedInformationList = configHelper.getConfig(typeKClass).targetFinder?.let { finder ->
            informationList.sortedBy { finder.getTarget(it) }
        } ?: informationList
        mutex.withLock {
            cacheMap[cacheKey] = sortedInformationList
            // Registers the key under its type so onInformation can reach every cached list of
            // that class.
            cacheKeyMap.getOrPut(typeKClass, { mutableSetOf() }).add(cacheKey)
            expiredMap[cacheKey] = expiredTime
        }
        Unit
    }

    override suspend fun isExpiredTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = withContext(dispatcherProvider.compute()) {
        mutex.withLock {
            val cacheKey = CacheKey(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // Also true when no expiry was ever set, for example after clearTarget or for a key
            // never inserted.
            checkExpired(cacheKey)
        }
    }

    override suspend fun onInformation(information: AdditionalInformation) {
        withContext(dispatcherProvider.compute()) {
            val cacheKClass = information::class
            // Without a target finder for this class there is no order to search by, so the item
            // is dropped.
            val informationTargetFinder =
                configHelper.getConfig(cacheKClass).targetFinder ?: return@withContext
            val informationTarget = informationTargetFinder.getTarget(information)

            mutex.withLock {
                // Works over a copy of the type's key set; keys whose list has expired are left
                // untouched, so a pushed item neither revives nor extends them.
                cacheKeyMap[cacheKClass]?.toList()?.forEach { cacheKey ->
                    if (checkExpired(cacheKey)) {
                        return@forEach
                    }

                    val cacheCurrentInformationList = cacheMap[cacheKey] ?: emptyList()
                    // Returns the index of an element with an equal target, or minus the insertion
                    // point minus one; with targets 1, 3, 5, a pushed target 3 gives 1 and a
                    // target 4 gives -3.
                    val binarySearchIndex =
                        cacheCurrentInformationList.binarySearch {
                            val temp = informationTargetFinder.getTarget(information = it)
                            temp.compareTo(informationTarget)
                        }

                    //Data exist and target index and insert data target are the same
                    val generatedInformationList = cacheCurrentInformationList.toMutableList()
                    if (binarySearchIndex >= 0) {
                        // An item with the same target replaces the cached one only when the
                        // cached one compares lower than it; otherwise neither the list nor its
                        // expiry changes.
                        if (generatedInformationList[binarySearchIndex].compareTo(information) < 0) {
                            //Replace old information
                            generatedInformationList[binarySearchIndex] = information
                            updateDataAndExpiredTime(cacheKey, generatedInformationList)
                        }
                    } else {
                        // A new target is appended and the list re-sorted by target so later
                        // binary searches stay valid; both branches that change the list also push
                        // its expiry forward from now.
                        generatedInformationList += information
                        updateDataAndExpiredTime(
                            cacheKey,
                            generatedInformationList.sortedBy {
                                informationTargetFinder.getTarget(information = it)
                            }
                        )
                    }
                }
            }
        }
    }

    override suspend fun queryTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = withContext(dispatcherProvider.compute()) {
        mutex.withLock {
            val cacheKey = CacheKey(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // Expiry is not checked here, so an expired list is still returned as a copy; an
            // absent key gives an empty list.
            cacheMap[cacheKey]?.toList() ?: emptyList()
        }
    }

    //A target without expired time counts as expired
    private fun checkExpired(cacheKey: CacheKey): Boolean {
        // Takes no lock and is called only from blocks already holding the mutex, which is not
        // reentrant, so locking here would suspend forever.
        val expiredTime = expiredMap[cacheKey]
        // An expiry equal to now still counts as live: with an expiry of 1000 ms, now 1000 is not
        // expired but now 1001 is.
        return expiredTime == null || expiredTime < timeProvider.utcTime().timeInMillis
    }

    //Store information and refresh expired time
    private fun updateDataAndExpiredTime(
        cacheKey: CacheKey,
        informationList: List<AdditionalInformation>
    ) {
        cacheMap[cacheKey] = informationList
        // The new expiry uses the key's own strategy, the same way insertTarget computes it.
        expiredMap[cacheKey] = cacheTimeCalculator.getExpiredTime(
            nowTime = timeProvider.utcTime(),
            cacheStrategy = cacheKey.strategy
        ).timeInMillis
    }
}
