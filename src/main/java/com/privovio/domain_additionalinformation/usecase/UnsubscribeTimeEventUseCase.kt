/*
 * Removes a time-event listener from the repository for one type and one or more target strings,
 * on the injected dispatcher, reporting the outcome as a Result.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

class UnsubscribeTimeEventUseCase(
    private val repository: AdditionalInformationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * Wraps the single target in a one-element list and delegates to the list overload, so both
     * overloads share one code path.
     */
    suspend operator fun invoke(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> = this@UnsubscribeTimeEventUseCase(
        listener,
        typeKClass,
        listOf(target)
    )

    suspend operator fun invoke(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> = withContext(dispatcher) {
        // Failures the repository returns and exceptions it throws both come back to the caller as
        // a failed Result rather than propagating.
        runCatching {
            repository.unsubscribe(
                listener = listener,
                typeKClass = typeKClass,
                targets = targets
            ).getOrThrow()
        }
    }
}
