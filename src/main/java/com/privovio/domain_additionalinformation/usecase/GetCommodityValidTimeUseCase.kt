/*
 * Loads the CommodityValidTime for a type and target on a configurable dispatcher, and turns both
 * a failed repository Result and any exception thrown by the call into one failed Result.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

class GetCommodityValidTimeUseCase(
    private val repository: AdditionalInformationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    suspend operator fun invoke(
        typeKClass: KClass<*>,
        target: String = "non_filter_default_target"
    ): Result<CommodityValidTime> {
        return withContext(dispatcher) {
            // getOrThrow rethrows the repository's failure so that runCatching wraps it again,
            // while a success value passes out as it is.
            Result.runCatching {
                repository.getCommodityValidTime(
                    typeKClass = typeKClass,
                    target = target
                ).getOrThrow()
            }
        }
    }
}
