/*
 * Forwards a websocket listener subscription to the repository, filtered by type and provider.
 * Unlike the time event use cases, it does not suspend, switch dispatcher or wrap errors.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ProviderType
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

class SubscribeUseCase(private val repository: AdditionalInformationRepository) {
    operator fun invoke(
        listener: AdditionalInformationWebSocketListener,
        typeKClass: KClass<*>,
        providerType: ProviderType,
        keyNamePath: List<String> = listOf(),
        value: String = ""
    ) = repository.subscribe(listener, typeKClass, providerType, keyNamePath, value)
}
