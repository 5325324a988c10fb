package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Gets the information of a type by another query (request type, response type, value). `onClearOtherQuery` clears the stores named by the [com.privovio.domain_additionalinformation.data.ClearType] payloads.
 */
interface AdditionalInformationOtherQueryGetter {

    suspend fun getOtherQuery(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearOtherQuery(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )
}
