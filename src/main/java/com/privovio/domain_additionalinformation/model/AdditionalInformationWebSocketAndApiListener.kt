package com.privovio.domain_additionalinformation.model

/**
 * A subscription listener that also receives the latest data fetched once subscribed.
 */
interface AdditionalInformationWebSocketAndApiListener<T> : AdditionalInformationWebSocketListener {
    fun onLatest(latest: T)
}
