/*
 * Declares the memory cache for results selected by a key path and value. Every call except
 * clearMultiple names one entry by type, key path, key value, processing steps and strategy. In
 * MemoryCacheMultipleManagerImpl all five must be equal for two calls to reach the same entry;
 * querying an absent entry gives an empty list, and its expiry check gives true.
 */
package com.privovio.data_additionalinformation.model.storage.memory

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

interface MemoryCacheMultipleManager {
    suspend fun insertMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        keyValue: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy,
        value: List<AdditionalInformation>
    )

    suspend fun queryMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        keyValue: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): List<AdditionalInformation>

    suspend fun clearMultiple(payloads: List<Any>)

    suspend fun isExpiredMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        keyValue: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    ): Boolean

    suspend fun deleteMultiple(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        keyValue: String,
        processingSteps: List<ProcessingStep>,
        cacheStrategy: CacheStrategy
    )
}
