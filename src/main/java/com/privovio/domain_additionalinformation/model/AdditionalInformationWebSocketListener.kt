package com.privovio.domain_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * Receives the realtime information of a subscription and its state.
 */
interface AdditionalInformationWebSocketListener {
    fun onInformation(information: AdditionalInformation)

    fun onError(throwable: Throwable)

    fun onSubscribed()

    fun onSubscribeFailed()
}
