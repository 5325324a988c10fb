/*
 * Subscribes a time event listener to the repository, filtered by a type and one or more targets.
 * The single-target overload wraps its target in a one-element list and delegates to the list
 * overload, so both paths share the same dispatcher switch and error handling.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.model.TimeEventListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

class SubscribeTimeEventUseCase(
    private val repository: AdditionalInformationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend operator fun invoke(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        target: String
    ): Result<Unit> {
        return invoke(
            listener = listener,
            typeKClass = typeKClass,
            targets = listOf(target)
        )
    }

    suspend operator fun invoke(
        listener: TimeEventListener,
        typeKClass: KClass<*>,
        targets: List<String>
    ): Result<Unit> {
        // The work runs on the injected dispatcher, Default unless another is given; a failed
        // repository Result is rethrown by getOrThrow and caught again by runCatching as a failure
        // Result.
        return withContext(dispatcher) {
            runCatching {
                repository.subscribe(listener, typeKClass, targets).getOrThrow()
                Unit
            }
        }
    }
}
