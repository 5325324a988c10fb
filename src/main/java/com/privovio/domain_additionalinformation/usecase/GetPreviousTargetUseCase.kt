/*
 * Fetches the previous target entries for a type from the repository and passes the Result through
 * the onSuccessGet extension, with the same repository and type, before returning it.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

class GetPreviousTargetUseCase(
    private val repository: AdditionalInformationRepository
) {
    /**
     * All five arguments go to getPreviousTarget unchanged. typeKClass is used twice, once for the
     * lookup and again for onSuccessGet. Being suspend, it must be called from a coroutine.
     */
    suspend fun invoke(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = repository.getPreviousTarget(
        typeKClass,
        keyNamePath,
        value,
        processingSteps,
        strategy
    ).onSuccessGet(
        repository,
        typeKClass
    )
}
