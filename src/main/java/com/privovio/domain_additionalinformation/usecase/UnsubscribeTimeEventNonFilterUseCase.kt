/*
 * Removes a time-event listener through the repository with no type or target filter, running the
 * call on the injected dispatcher and reporting the outcome as a Result.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnsubscribeTimeEventNonFilterUseCase(
    private val repository: AdditionalInformationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend operator fun invoke(
        listener: TimeEventListener
    ): Result<Unit> = withContext(dispatcher) {
        // Unwrapping the repository's Result and catching again turns both a returned failure and
        // a thrown exception into one failed Result.
        runCatching {
            repository.unsubscribe(
                listener = listener
            ).getOrThrow()
        }
    }
}
