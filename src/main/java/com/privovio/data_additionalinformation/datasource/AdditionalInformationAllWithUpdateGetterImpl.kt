/*
 * Wraps another AdditionalInformationAllGetter with an in-memory cache of whole-type lists. getAll
 * serves the cached list while it is not expired for the given type, processing steps and
 * strategy. Otherwise it registers the type's web socket source, removes the cached entry, fetches
 * from the wrapped getter and caches only a successful result. onClearAll empties the memory cache
 * only when asked to, and always passes the clear on to the wrapped getter.
 */
package com.privovio.data_additionalinformation.datasource

import additionalinfo.cache.registerSources
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheAllReceiverManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheAllReceiverManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlin.reflect.KClass

class AdditionalInformationAllWithUpdateGetterImpl(
    internal val configHelper: AdditionalInformationConfigHelper,
    internal val webSocketDataSource: AdditionalInformationWebSocketDataSource,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    internal val cacheManagerAllReceiver: MemoryCacheAllReceiverManager = MemoryCacheAllReceiverManagerImpl(
        configHelper = configHelper,
        dispatcherProvider = dispatcherProvider,
    ),
    private val allGetter: AdditionalInformationAllGetter
) : AdditionalInformationAllGetter {

    internal val mutex: Mutex = Mutex()

    private suspend fun registerWebSocketSource(
        typeKClass: KClass<*>,
    ) {
        // Registration runs on the compute dispatcher, the same one getAll already uses, so the
        // call adds no thread switch on the refresh path.
        withContext(dispatcherProvider.compute()) {
            registerSources(typeKClass)
        }
    }

    override suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ): Result<List<AdditionalInformation>> {
        return withContext(dispatcherProvider.compute()) {
            if (!cacheManagerAllReceiver.isExpiredAll(
                    strategy = strategy,
                    typeKClass = typeKClass,
                    processingSteps = processingSteps
                )
            ) {
                // Cache hit: runCatching turns an exception from queryAll into a failed Result
                // instead of letting it escape getAll.
                runCatching {
                    cacheManagerAllReceiver.queryAll(
                        strategy = strategy,
                        typeKClass = typeKClass,
                        processingSteps = processingSteps
                    )
                }
            } else {
                // Each refresh registers the type's source again before fetching, so registration
                // repeats whenever the cache expires.
                registerWebSocketSource(
                    typeKClass = typeKClass
                )
                // The old entry is removed before the fetch, so a failed fetch leaves nothing of
                // the expired list behind.
                cacheManagerAllReceiver.deleteAll(
                    strategy = strategy,
                    typeKClass = typeKClass,
                    processingSteps = processingSteps
                )
                val originResult = allGetter.getAll(
                    typeKClass,
                    processingSteps,
                    strategy
                )
                // Only successes are written back; a failure is returned to the caller as is and
                // is not cached.
                if (originResult.isSuccess) {
                    cacheManagerAllReceiver.insertAll(
                        strategy = strategy,
                        typeKClass = typeKClass,
                        processingSteps = processingSteps,
                        informationList = originResult.getOrThrow()
                    )
                }
                originResult
            }
        }
    }

    override suspend fun onClearAll(typeKClass: KClass<*>, payloads: List<Any>) {
        // For example, payloads [ClearType.Memory, "x"] clear the memory cache with the full list,
        // while payloads without ClearType.Memory leave it untouched.
        val clearType = payloads.filterIsInstance<ClearType>()
        val isDeleteInMemory = clearType.any { it == ClearType.Memory }
        if(isDeleteInMemory){
            cacheManagerAllReceiver.clearAll(payloads = payloads)
        }
        // Forwarded whether or not the memory cache was cleared.
        allGetter.onClearAll(typeKClass, payloads)
    }
}
