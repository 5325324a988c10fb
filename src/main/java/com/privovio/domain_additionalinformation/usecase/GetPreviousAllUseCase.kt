/*
 * Reads previously stored data of one type from the repository, with no key or query filter, and
 * passes the result through onSuccessGet.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * Get local previous all data
 *
 */
class GetPreviousAllUseCase internal constructor(
    private val repository: AdditionalInformationRepository
) {

    /**
     * Unlike the other previous-data use cases, it takes no key path, value or request types, only
     * the type, processing steps and cache strategy.
     */
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {

        // onSuccessGet receives the same repository and typeKClass that were used for the read.
        return repository.getPreviousAll(
            typeKClass = typeKClass,
            processingSteps = processingSteps,
            strategy = strategy
        ).onSuccessGet(repository, typeKClass)
    }
}
