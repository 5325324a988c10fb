package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.ProviderType

/**
 * Sends the subscribe / unsubscribe requests a provider asks for.
 */
interface AdditionalInformationWebSocketProviderListener {
    fun onSubscribe(
        typeName: String,
        providerType: ProviderType,
        keyNamePath: List<String>,
        columnNames: List<String>,
        value: String
    )

    fun onUnsubscribe(providerId: Long)
}
