/*
 * Wraps another previous-other-query getter with an in-memory cache keyed by the same six
 * arguments the query takes. A read checks expiry first. A live entry is served from memory;
 * otherwise the stale entry is deleted, the wrapped getter is called, and only a successful result
 * is stored. A clear request may first empty the memory layer, then is always passed to the
 * wrapped getter.
 */
package com.privovio.data_additionalinformation.datasource

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousOtherQueryManager
import com.privovio.data_additionalinformation.model.storage.memory.MemoryCachePreviousOtherQueryManagerImpl
import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

/**
 * 取得上一次其餘查詢結果實作
 *
 * @property dispatcherProvider dispatcher提供者
 * @property previousOtherQueryGetter 快取過期時實際取得資料的取得器
 */
internal class AdditionalInformationPreviousOtherQueryGetterImpl(
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider(),
    cacheManagerPreviousOtherQuery: MemoryCachePreviousOtherQueryManager = MemoryCachePreviousOtherQueryManagerImpl(
        dispatcherProvider = dispatcherProvider
    ),
    private val previousOtherQueryGetter: AdditionalInformationPreviousOtherQueryGetter
) : AdditionalInformationPreviousOtherQueryGetter {

    /**
     * 記憶體快取管理者
     */
    private val memoryCacheManager: MemoryCachePreviousOtherQueryManager =
        cacheManagerPreviousOtherQuery

    /**
     * Runs on the compute dispatcher and returns either the cached list or the wrapped getter's
     * Result unchanged.
     */
    override suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = withContext(dispatcherProvider.compute()) {
        if (!memoryCacheManager.isExpiredPreviousOtherQuery(
                typeKClass,
                requestType, responseType, value, processingSteps, strategy
            )
        ) {
            // Any exception thrown while reading the cache becomes a failed Result instead of
            // propagating to the caller.
            runCatching {
                memoryCacheManager.queryPreviousOtherQuery(
                    typeKClass,
                    requestType, responseType, value, processingSteps, strategy
                )
            }
        } else {
            // 先刪除
            memoryCacheManager.deletePreviousOtherQuery(
                typeKClass,
                requestType, responseType, value, processingSteps, strategy
            )
            // A failed Result is returned as is and leaves no entry for this key, because the
            // entry was already deleted and onSuccess skips the insert.
            previousOtherQueryGetter.getPreviousOtherQuery(
                typeKClass,
                requestType, responseType, value, processingSteps, strategy
            ).onSuccess { result ->
                memoryCacheManager.insertPreviousOtherQuery(
                    typeKClass,
                    requestType, responseType, value, processingSteps, strategy, result
                )
            }
        }
    }

    override suspend fun onClearPreviousOtherQuery(
        typeKClass: KClass<*>, payloads: List<Any>
    ) {
        // 判斷是否有Memory
        val hasMemory = payloads.filterIsInstance<ClearType>().isNotEmpty() &&
                payloads.filterIsInstance<ClearType>().contains(ClearType.Memory)

        // Memory is cleared only when ClearType.Memory is among the payloads; for example,
        // payloads holding only other ClearType values leave the memory cache untouched.
        if (hasMemory) {
            memoryCacheManager.clearPreviousOtherQuery(payloads)
        }
        // Always called, whether or not memory was cleared.
        previousOtherQueryGetter.onClearPreviousOtherQuery(
            typeKClass,
            payloads
        )
    }
}
