package com.privovio.data_additionalinformation.datasource

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import kotlin.reflect.KClass

/**
 * Gets the information of a type whose key (at keyNamePath) equals value. `onClearTarget` clears the stores named by the [com.privovio.domain_additionalinformation.data.ClearType] payloads.
 */
interface AdditionalInformationTargetGetter {

    suspend fun getTarget(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>>

    suspend fun onClearTarget(
        typeKClass: KClass<*>, payloads: List<Any>
    )
}
