/*
 * Puts an in-memory cache in front of another AdditionalInformationAllGetter, keyed by strategy,
 * type and processing steps, and does lookups on the compute dispatcher. An entry that has not
 * expired is returned as it is. Otherwise the entry is dropped, the wrapped getter is asked, and a
 * successful list is stored. Clearing reaches the memory cache only on request and is always
 * passed on to the wrapped getter.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheAllManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheAllManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * All getter layer with local dataSource cache api.
 */
class AdditionalInformationAllGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerAll: MemoryCacheAllManager =
        MemoryCacheAllManagerImpl(dispatcherProvider = dispatcherProvider),
    private val allGetter: AdditionalInformationAllGetter
) : AdditionalInformationAllGetter {

    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        if (!cacheManagerAll.isExpiredAll(strategy, typeKClass, processingSteps)) {
            // If the cached query throws, the caller gets a failed Result instead of the
            // exception.
            runCatching {
                cacheManagerAll.queryAll(strategy, typeKClass, processingSteps)
            }
        } else {
            // The stale entry is removed before the refetch, so a failed fetch returns its failure
            // unchanged and leaves nothing cached.
            cacheManagerAll.deleteAll(strategy, typeKClass, processingSteps)
            allGetter.getAll(typeKClass, processingSteps, strategy)
                .onSuccess { result ->
                    cacheManagerAll.insertAll(strategy, typeKClass, processingSteps, result)
                }
        }
    }

    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) {
        val types = payloads.filterIsInstance<ClearType>()
        // Only a ClearType.Memory payload empties the memory cache, which still receives the full
        // payload list.
        if (types.any { it == ClearType.Memory }) {
            cacheManagerAll.clearAll(payloads)
        }
        allGetter.onClearAll(typeKClass, payloads)
    }
}
