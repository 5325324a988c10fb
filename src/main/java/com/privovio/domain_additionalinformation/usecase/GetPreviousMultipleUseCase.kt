/*
 * Reads previously stored data of one type, narrowed by a key name path and value, then passes the
 * repository result through onSuccessGet.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * Get local previous multiple data
 *
 */
class GetPreviousMultipleUseCase internal constructor(
    private val repository: AdditionalInformationRepository
) {
    /**
     * keyNamePath and value are forwarded unchanged to the repository, so the repository decides
     * what an empty path or an empty value means.
     */
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {

        // onSuccessGet is given the same repository and typeKClass, and its output is what the
        // caller gets.
        return repository.getPreviousMultiple(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        ).onSuccessGet(repository, typeKClass)
    }
}
