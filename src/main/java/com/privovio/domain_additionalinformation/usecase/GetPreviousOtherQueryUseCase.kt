/*
 * Reads previously stored data for a given request type, response type and value from the
 * repository. It is the stored counterpart of GetOtherQueryUseCase and takes the same parameters.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * Get other previous request type, response type, value data from local
 *
 */
class GetPreviousOtherQueryUseCase internal constructor(
    private val repository: AdditionalInformationRepository
) {
    /**
     * Every argument is forwarded unchanged, by name, to the repository, so no check of
     * requestType, responseType or value happens here.
     */
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        requestType: String,
        responseType: String,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {

        // The result passes through onSuccessGet with the same repository and typeKClass before it
        // is returned.
        return repository.getPreviousOtherQuery(
            typeKClass = typeKClass,
            requestType = requestType,
            responseType = responseType,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        ).onSuccessGet(repository, typeKClass)
    }
}
