/*
 * Forwards a clear-previous-all request for one type to the repository, either with every
 * ClearType constant as payloads or with payloads the caller chooses.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

class ClearPreviousAllUseCase constructor(
    private val repository: AdditionalInformationRepository
) {

    /**
     * Sends all ClearType values, in declaration order.
     */
    suspend operator fun invoke(typeKClass: KClass<*>) {
        repository.onClearPreviousAll(
            typeKClass,
            payloads = ClearType.values().toList()
        )
    }

    /**
     * Payloads may be any objects; the caller's list is passed to the repository as given.
     */
    suspend operator fun invoke(typeKClass: KClass<*>, payloads: List<Any>) {
        repository.onClearPreviousAll(
            typeKClass,
            payloads = payloads
        )
    }
}
