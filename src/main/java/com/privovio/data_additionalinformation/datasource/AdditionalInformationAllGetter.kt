package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Gets all information of a type. `onClearAll` clears the stores named by the [com.privovio.domain_additionalinformation.data.ClearType] payloads.
 */
interface AdditionalInformationAllGetter {

    suspend fun getAll(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearAll(
        typeKClass: KClass<*>,
        payloads: List<Any>
    )
}
