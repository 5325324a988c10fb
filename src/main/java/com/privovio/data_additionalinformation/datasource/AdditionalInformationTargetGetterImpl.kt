/*
 * Wraps another AdditionalInformationTargetGetter with a memory cache. getTarget runs on the
 * compute dispatcher and checks whether the cached entry for the full key (type, key path, value,
 * steps and strategy) is expired. If it is, the entry is deleted, fetched again from the wrapped
 * getter, and stored when the fetch succeeds. If it is not, the entry is read from the cache.
 * onClearTarget clears memory when a Memory ClearType is present, then forwards the call to the
 * wrapped getter.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTargetManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheTargetManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * A implement of [AdditionalInformationTargetGetter].
 *
 * This wrapped [MemoryCacheTargetManager] to provide memory access target ability.
 *
 * @property dispatcherProvider tools for provide coroutine dispatcher
 * @property cacheManagerTarget Manage memory cache target
 * @property targetGetter Process target fetching flow
 */
internal class AdditionalInformationTargetGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerTarget: MemoryCacheTargetManager = MemoryCacheTargetManagerImpl(
        dispatcherProvider = dispatcherProvider
    ),
    private val targetGetter: AdditionalInformationTargetGetter
) : AdditionalInformationTargetGetter {

    override suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // Expiry is checked with the same five arguments used for delete, insert and query, so all
        // four calls address one cache entry.
        val isTargetExpired = cacheManagerTarget.isExpiredTarget(
            typeKClass,
            keyNamePath,
            value,
            processingSteps,
            strategy
        )
        if (isTargetExpired) {
            // The expired entry is deleted before fetching. If the fetch then fails, no stale
            // entry remains and the failed Result is returned unchanged.
            cacheManagerTarget.deleteTarget(
                typeKClass,
                keyNamePath,
                value,
                processingSteps,
                strategy
            )
            val result = targetGetter.getTarget(
                typeKClass,
                keyNamePath,
                value,
                processingSteps,
                strategy
            )
            // Only successful results are cached. getOrThrow cannot throw here because isSuccess
            // was checked first.
            if (result.isSuccess) {
                cacheManagerTarget.insertTarget(
                    typeKClass,
                    keyNamePath,
                    value,
                    processingSteps,
                    strategy,
                    result.getOrThrow()
                )
            }
            result
        } else {
            // runCatching turns any exception from the cache query into a failed Result instead of
            // throwing it to the caller.
            runCatching {
                cacheManagerTarget.queryTarget(
                    typeKClass,
                    keyNamePath,
                    value,
                    processingSteps,
                    strategy
                )
            }
        }
    }

    override suspend fun onClearTarget(
        typeKClass: KClass<*>,
        payloads: List<Any>
    ) {
        payloads.filterIsInstance<ClearType>().also { types ->
            //Clear memory
            if (types.any { it == ClearType.Memory }) {
                // The full payloads list is passed on, not only the filtered ClearType values.
                cacheManagerTarget.clearTarget(payloads = payloads)
            }
        }
        // This is called for every payload list, so the wrapped getter can clear its own storage
        // too.
        targetGetter.onClearTarget(typeKClass, payloads)
    }
}
