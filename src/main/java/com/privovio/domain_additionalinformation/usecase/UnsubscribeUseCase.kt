/*
 * Forwards an unsubscribe request for a websocket listener to the repository, filtered by type,
 * provider and an optional key path and value, without suspending or switching dispatcher.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

class UnsubscribeUseCase(
    private val repository: AdditionalInformationRepository
) {
    operator fun invoke(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = emptyList(),
        value: String = ""
    ) {
        // Arguments pass through unchanged, and any value the repository returns is discarded, so
        // callers get no success or failure signal here.
        repository.unsubscribe(
            listener = listener,
            typeKClass = typeKClass,
            providerType = providerType,
            keyNamePath = keyNamePath,
            value = value
        )
    }
}
