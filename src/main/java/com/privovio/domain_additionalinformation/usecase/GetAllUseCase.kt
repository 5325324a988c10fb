/*
 * Fetches all items of one type by calling the repository's getAll with the caller's type,
 * processing steps and cache strategy, then returning that Result after it passes through
 * onSuccessGet.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * 取得指定類型的所有資料
 */
class GetAllUseCase(
    private val repository: AdditionalInformationRepository,
) {
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> {
        val result = repository.getAll(
            typeKClass = typeKClass,
            processingSteps = processingSteps,
            strategy = strategy
        )
        // onSuccessGet gets the same repository and typeKClass that served getAll, and it is
        // called whether getAll succeeded or failed.
        return result.onSuccessGet(repository = repository, typeKClass = typeKClass)
    }
}
