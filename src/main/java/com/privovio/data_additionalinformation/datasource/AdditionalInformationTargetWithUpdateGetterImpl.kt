/*
 * Wraps another AdditionalInformationTargetGetter with an in-memory target cache. Lookups are
 * answered from the cache while the entry has not expired; otherwise the code refetches through
 * the delegate. On an expired lookup it first registers target sources for the type, then drops
 * the stale entry, fetches through targetGetter and stores the result only if it succeeded.
 * Clearing is always forwarded to the delegate, and the memory cache is also emptied when a Memory
 * clear type is among the payloads.
 */
package com.privovio.data_additionalinformation.datasource

import additionalinfo.cache.registerTargetSources
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTargetReceiverManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTargetReceiverManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * By default cacheManagerTarget is a MemoryCacheTargetReceiverManagerImpl built from the same
 * configHelper and dispatcherProvider, so the cache and this class share one compute dispatcher.
 */
class AdditionalInformationTargetWithUpdateGetterImpl(
    internal val configHelper: AdditionalInformationConfigHelper,
    internal val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    internal val cacheManagerTarget: MemoryCacheTargetReceiverManager = MemoryCacheTargetReceiverManagerImpl(
        configHelper = configHelper,
        dispatcherProvider = dispatcherProvider,
    ),
    private val targetGetter: AdditionalInformationTargetGetter,
) : AdditionalInformationTargetGetter {

    internal val mutex = Mutex()

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(
        context = dispatcherProvider.compute()
    ) {
        val isExpired = cacheManagerTarget.isExpiredTarget(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
        // A fresh entry is served directly. runCatching turns any exception from queryTarget into
        // Result.failure, but exceptions from isExpiredTarget, deleteTarget or insertTarget are
        // not wrapped and reach the caller.
        if (isExpired.not()) {
            kotlin.runCatching {
                cacheManagerTarget.queryTarget(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
            }
        } else {
            // This runs on every expired lookup, before the stale entry is deleted.
            registerWebSocketSource(typeKClass)

            // The stale entry is removed before the delegate is asked, so if the fetch fails the
            // old entry is not restored.
            cacheManagerTarget.deleteTarget(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            val result = targetGetter.getTarget(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )

            // Only a successful result is written to the cache; a failure goes back to the caller
            // unchanged.
            if (result.isSuccess) {
                cacheManagerTarget.insertTarget(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy,
                    informationList = result.getOrThrow()
                )
            }

            result
        }

    }

    // Registers the web socket source for the given type so cached targets get updated
    private suspend fun registerWebSocketSource(typeKClass: KClass<*>) {
        withContext(
            context = dispatcherProvider.compute()
        ) {
            registerTargetSources(typeKClass)
        }
    }

    /**
     * For example, payloads [ClearType.Memory, "x"] clear the memory cache with the full list,
     * including the non-ClearType item, while an empty list skips the cache clear.
     */
    override suspend fun onClearTarget(typeKClass: KClass<*>, payloads: List<Any>) {
        val types = payloads.filterIsInstance<ClearType>()
        val has = types.any {
            it == ClearType.Memory
        }
        if (has) {
            cacheManagerTarget.clearTarget(payloads = payloads)
        }
        // The delegate is notified whether or not the memory cache was cleared.
        targetGetter.onClearTarget(typeKClass, payloads)
    }

}
