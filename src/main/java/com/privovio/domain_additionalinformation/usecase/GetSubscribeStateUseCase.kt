/*
 * Reads the current subscribe state for a type and provider from the repository in one
 * synchronous, non-suspending call.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

class GetSubscribeStateUseCase(
    private val repository: AdditionalInformationRepository
) {
    /**
     * If keyNamePath and value are omitted, getState receives an empty list and an empty string,
     * passed on unchanged.
     */
    fun invoke(
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    ): AdditionalInformationSubscribeState = repository.getState(
        typeKClass,
        providerType,
        keyNamePath,
        value
    )
}
