package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Each getter is keyed by typeKClass, request and response type, value, steps and strategy.
 */
interface AdditionalInformationPreviousOtherQueryGetter {

    /**
     * Get the previous information of the other query.
     */
    suspend fun getPreviousOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * Clear the cached previous other query data.
     * @param payloads [ClearType]
     */
    suspend fun onClearPreviousOtherQuery(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )
}
