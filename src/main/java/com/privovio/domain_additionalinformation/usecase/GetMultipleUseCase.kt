/*
 * Fetches the items of one type that match a filter. keyNamePath and value go to the repository's
 * getMultiple together with the processing steps and cache strategy, and the Result is returned
 * after passing through onSuccessGet.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

/**
 * 依篩選條件取得指定類型的多筆資料
 */
class GetMultipleUseCase(
    private val repository: AdditionalInformationRepository,
) {
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy,
    ): Result<List<AdditionalInformation>> {
        val result = repository.getMultiple(
            typeKClass = typeKClass,
            keyNamePath = keyNamePath,
            value = value,
            processingSteps = processingSteps,
            strategy = strategy
        )
        // As on the getAll path, onSuccessGet gets the same repository and type, and it is called
        // whatever the outcome of getMultiple.
        return result.onSuccessGet(
            repository = repository,
            typeKClass = typeKClass
        )
    }
}
