package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Used to query all previous additional informations.
 */
interface AdditionalInformationPreviousAllGetter {

    /**
     * Query all previous additional information corresponding to [typeKClass], and processing the data through [processingSteps]
     *
     * @param typeKClass the class that needs to implements [AdditionalInformation]
     * @param processingSteps the processing steps applied to the data.
     * @param strategy determines the behavior whether to get data from the data store or remote data source.
     * @return Result class. Use [getOrNull] method to get the value of the list or null, use [exceptionOrNull] method to get exception or null.
     */
    suspend fun getPreviousAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    /**
     * Clear data storage.
     *
     * @param typeKClass the class that needs to implements [AdditionalInformation]
     * @param payloads list of payloads used to clear data storage
     */
    suspend fun onClearPreviousAll(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )
}
