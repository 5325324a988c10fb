/*
 * Fetches the current target entries for a type from the repository and passes the Result through
 * onSuccessGet with the same repository and type. It mirrors GetPreviousTargetUseCase but calls
 * getTarget.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.onSuccessGet
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

class GetTargetUseCase(
    private val repository: AdditionalInformationRepository
) {
    /**
     * Suspends, so callers need a coroutine. GetTargetAfterSubscribeTargetUseCase calls this from
     * its deferred block, passing apiValue as value.
     */
    suspend fun invoke(
        typeKClass: KClass<*>,
        keyNamePath: List<String>,
        value: String,
        processingSteps: List<ProcessingStep>,
        strategy: CacheStrategy
    ): Result<List<AdditionalInformation>> = repository.getTarget(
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
