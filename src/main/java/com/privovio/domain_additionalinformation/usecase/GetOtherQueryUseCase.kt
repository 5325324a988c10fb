/*
 * Runs a repository query for an arbitrary request and response type pair and returns the list it
 * yields for the given type.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * Get other(not keyName, keyNamePath, all) data from server
 *
 */
class GetOtherQueryUseCase internal constructor(
    private val repository: AdditionalInformationRepository
) {
    /**
     * Because this suspends, it must be called from a coroutine; the subscribe-then-query use case
     * calls it inside its listener block and passes its apiValue as value.
     */
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {

        // The repository result is not returned as is: it goes through onSuccessGet with the same
        // repository and typeKClass, and that call's result is returned.
        return repository.getOtherQuery(
            typeKClass = typeKClass,
            requestType = requestType,
            responseType = responseType,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        ).onSuccessGet(repository, typeKClass)
    }
}
