/*
 * Puts an in-memory cache of previous-target lookups in front of another
 * AdditionalInformationPreviousTargetGetter, which it wraps and also implements. A lookup runs on
 * the compute dispatcher and returns the cached list while the cache manager reports it unexpired.
 * Otherwise it drops the stale entry, asks the wrapped getter and caches only a successful result.
 * Clearing works from the outside in: the memory cache is cleared first when requested, then the
 * request always goes on to the wrapped getter.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousTargetManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousTargetManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * previousTargetGetter has no default and is the source consulted when the cache is expired.
 */
internal class AdditionalInformationPreviousTargetGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerPreviousTarget: MemoryCachePreviousTargetManager = MemoryCachePreviousTargetManagerImpl(
        dispatcherProvider = dispatcherProvider
    ),
    private val previousTargetGetter: AdditionalInformationPreviousTargetGetter
) : AdditionalInformationPreviousTargetGetter {
    override suspend fun getPreviousTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // The five lookup arguments together act as the cache key and are passed unchanged to
        // every cache call and to the delegate.
        val expired = cacheManagerPreviousTarget.isExpiredPreviousTarget(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )

        if (expired.not()) {
            // runCatching turns an exception thrown while reading the cache into a failed Result.
            return@withContext runCatching {
                cacheManagerPreviousTarget.queryPreviousTarget(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
            }
        }

        // The expired entry is removed before fetching, so no stale value remains to be served if
        // the delegate fails.
        cacheManagerPreviousTarget.deletePreviousTarget(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )

        previousTargetGetter.getPreviousTarget(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        ).also { result ->
            result.takeIf(Result<List<AdditionalInformation>>::isSuccess)?.let {
                // Only successful results are stored, so getOrThrow cannot throw here; a failure
                // is returned without touching the cache.
                cacheManagerPreviousTarget.insertPreviousTarget(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy,
                    informationList = it.getOrThrow()
                )
            }
        }
    }

    override suspend fun onClearPreviousTarget(
        typeKClass: KClass<*>,
        payloads: List<Any>
    ) {
        // The memory cache is cleared only if a payload is ClearType.Memory, yet it receives the
        // whole payload list, not just the ClearType entries.
        payloads.filterIsInstance<ClearType>().takeIf(List<ClearType>::isNotEmpty)?.also { types ->
            types.any { it == ClearType.Memory }.takeIf { it }?.also {
                cacheManagerPreviousTarget.clearPreviousTarget(
                    payloads = payloads
                )
            }
        }

        // Forwarded whatever the payloads hold, so the wrapped getter sees every clear request,
        // including ones without ClearType.Memory.
        previousTargetGetter.onClearPreviousTarget(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }
}
