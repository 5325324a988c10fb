/*
 * Serves other-query results from an in-memory cache and falls back to a wrapped getter of the
 * same interface when the cache reports the entry expired. On expiry, the stale entry is deleted
 * first and then the delegate is asked. Only a successful list is inserted back, and the caller
 * receives the delegate's own Result. Both paths run on the compute dispatcher. Clearing is
 * forwarded to the delegate on every call, and the memory cache is also cleared when a
 * ClearType.Memory payload is present.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheOtherQueryManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCacheOtherQueryManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/**
 * Implementation of [AdditionalInformationOtherQueryGetter]
 */
class AdditionalInformationOtherQueryGetterImpl constructor(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    private val cacheManagerOtherQuery: MemoryCacheOtherQueryManager = MemoryCacheOtherQueryManagerImpl(
        dispatcherProvider = dispatcherProvider
    ),
    private val otherQueryGetter: AdditionalInformationOtherQueryGetter
) : AdditionalInformationOtherQueryGetter {
    override suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        // The same six key arguments go to every cache call, so the expiry check, delete, insert
        // and query all address the same entry.
        if (cacheManagerOtherQuery.isExpiredOtherQuery(
                typeKClass = typeKClass,
                requestType = requestType,
                responseType = responseType,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
        ) {
            cacheManagerOtherQuery.deleteOtherQuery(
                typeKClass = typeKClass,
                requestType = requestType,
                responseType = responseType,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            )
            // A failed Result is returned unchanged and nothing is inserted, so the entry stays
            // deleted until a later successful fetch.
            otherQueryGetter.getOtherQuery(
                typeKClass = typeKClass,
                requestType = requestType,
                responseType = responseType,
                value = value,
                processingSteps = processingSteps,
                strategy = strategy
            ).onSuccess { list ->
                cacheManagerOtherQuery.insertOtherQuery(
                    typeKClass = typeKClass,
                    requestType = requestType,
                    responseType = responseType,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy,
                    informationList = list
                )
            }
        } else {
            // runCatching turns an exception thrown by the cache query into a failed Result
            // instead of letting it propagate.
            runCatching {
                cacheManagerOtherQuery.queryOtherQuery(
                    typeKClass = typeKClass,
                    requestType = requestType,
                    responseType = responseType,
                    value = value,
                    processingSteps = processingSteps,
                    strategy = strategy
                )
            }
        }
    }

    override suspend fun onClearOtherQuery(
        typeKClass: KClass<*>,
        payloads: List<Any>
    ) {
        // Payloads of other types are ignored; for example, [ClearType.Memory, "x"] yields true.
        val memoryClearType = payloads.filterIsInstance(ClearType::class.java).any {
            it == ClearType.Memory
        }
        if (memoryClearType) {
            // The full payload list, not just its ClearType entries, is handed to the cache.
            cacheManagerOtherQuery.clearOtherQuery(payloads)
        }
        // This call runs whether or not the memory cache was cleared, so the delegate sees every
        // clear request.
        otherQueryGetter.onClearOtherQuery(
            typeKClass = typeKClass,
            payloads = payloads
        )
    }
}
