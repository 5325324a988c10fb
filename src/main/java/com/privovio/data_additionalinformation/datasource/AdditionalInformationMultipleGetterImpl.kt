/*
 * Serves lists of AdditionalInformation from an in-memory cache that sits in front of another
 * AdditionalInformationMultipleGetter, and it implements that same interface itself. Each lookup
 * runs on the compute dispatcher and checks the cache entry keyed by type, key path, value,
 * processing steps and strategy. It then either answers from the cache or refetches through the
 * wrapped getter. Clearing is passed down to the wrapped getter after the memory cache has been
 * handled.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheMultipleManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheMultipleManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * The default cache manager shares this instance's dispatcher provider, while the wrapped getter
 * has no default and must be supplied.
 */
internal class AdditionalInformationMultipleGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerMultiple: MemoryCacheMultipleManager = MemoryCacheMultipleManagerImpl(
        dispatcherProvider = dispatcherProvider
    ),
    private val multipleGetter: AdditionalInformationMultipleGetter
) : AdditionalInformationMultipleGetter {

    override suspend fun getMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // An expired cache entry is dropped and refilled from the wrapped getter
        if (cacheManagerMultiple.isExpiredMultiple(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                keyValue = value,
                processingSteps = processingSteps,
                cacheStrategy = strategy
            )
        ) {
            cacheManagerMultiple.deleteMultiple(
                typeKClass = typeKClass,
                keyNamePath = keyNamePath,
                keyValue = value,
                processingSteps = processingSteps,
                cacheStrategy = strategy
            )

            // Arguments are passed positionally, in the interface's own parameter order.
            val result = multipleGetter.getMultiple(
                typeKClass,
                keyNamePath,
                value,
                processingSteps,
                strategy
            )
            // Only a successful fetch is stored; on failure the old entry is already deleted and
            // the failed Result is returned unchanged.
            if (result.isSuccess) {
                cacheManagerMultiple.insertMultiple(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    keyValue = value,
                    processingSteps = processingSteps,
                    cacheStrategy = strategy,
                    value = result.getOrThrow()
                )
            }
            result
        } else {
            // Any exception thrown by queryMultiple becomes a failed Result instead of propagating
            // to the caller.
            runCatching {
                cacheManagerMultiple.queryMultiple(
                    typeKClass = typeKClass,
                    keyNamePath = keyNamePath,
                    keyValue = value,
                    processingSteps = processingSteps,
                    cacheStrategy = strategy
                )
            }
        }
    }

    override suspend fun onClearMultiple(
        typeKClass: KClass<*>,
        payloads: List<Any>
    ) {
        // The memory cache is wiped only when the payloads contain ClearType.Memory, and
        // clearMultiple receives the whole payload list, not just that entry.
        if (payloads.filterIsInstance<ClearType>().any { it == ClearType.Memory }) {
            cacheManagerMultiple.clearMultiple(payloads)
        }
        // This runs on every call, so the wrapped getter sees each clear whatever payload types it
        // carries.
        multipleGetter.onClearMultiple(
            typeKClass, payloads
        )
    }
}
