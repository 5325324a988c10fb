/*
 * Serves previous-multiple additional information from an in-memory cache and falls back to a
 * wrapped getter of the same interface. A lookup checks expiry for the five-argument key. A fresh
 * entry is returned from the cache. A stale one is deleted, then the delegate is queried, and a
 * successful result is stored. All lookup work runs on the compute dispatcher. Clearing empties
 * the memory cache only for a Memory clear type, and always forwards to the delegate.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousMultipleManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousMultipleManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * The default cache manager is built with the same dispatcherProvider. The delegate getter has no
 * default and must always be supplied.
 */
class AdditionalInformationPreviousMultipleGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerPreviousMultiple: MemoryCachePreviousMultipleManager =
        MemoryCachePreviousMultipleManagerImpl(
            dispatcherProvider = dispatcherProvider
        ),
    private val previousMultipleGetter: AdditionalInformationPreviousMultipleGetter
) : AdditionalInformationPreviousMultipleGetter {
    override suspend fun getPreviousMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ) = withContext(dispatcherProvider.compute()) {
        // The same five arguments act as the cache key for the expiry check, query, delete and
        // insert below.
        val isExpiredMemoryCache = cacheManagerPreviousMultiple.isExpiredPreviousMultiple(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )

        if (isExpiredMemoryCache.not()) {
            // runCatching turns an exception from the cache read into a failed Result; it does not
            // fall back to the delegate.
            return@withContext runCatching {
                cacheManagerPreviousMultiple.queryPreviousMultiple(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
            }
        }

        // Deleting before the fetch means an expired entry is not kept if the delegate call then
        // fails.
        cacheManagerPreviousMultiple.deletePreviousMultiple(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )

        val result = previousMultipleGetter.getPreviousMultiple(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
        if (result.isSuccess) {
            //Save in cache, When succeed.
            cacheManagerPreviousMultiple.insertPreviousMultiple(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy,
                informationList = result.getOrThrow()
            )
        }
        // A failed result is returned unchanged and nothing is cached for it.
        result
    }

    override suspend fun onClearPreviousMultiple(
        typeKClass: KClass<*>,
        payloads: List<Any>
    ) {
        val filter = payloads.filterIsInstance<ClearType>()
        // The whole payload list, not just the ClearType items, goes to the cache manager.
        if (filter.isNotEmpty() && filter.any { it == ClearType.Memory }) {
            cacheManagerPreviousMultiple.clearPreviousMultiple(payloads)
        }
        // The delegate receives every clear request, whatever clear types it holds.
        previousMultipleGetter.onClearPreviousMultiple(typeKClass, payloads)
    }
}
