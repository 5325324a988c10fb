/*
 * Subscribes a time event listener to the repository with no type or target filter, running the
 * call on an injectable dispatcher and returning failures as a Result.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscribeTimeEventNonFilterUseCase(
    private val repository: AdditionalInformationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend operator fun invoke(
        listener: TimeEventListener,
    ): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                // getOrThrow rethrows a failed repository Result so runCatching reports it as a
                // failure; the trailing Unit drops any success value.
                repository.subscribe(listener).getOrThrow()
                Unit
            }
        }
    }
}
