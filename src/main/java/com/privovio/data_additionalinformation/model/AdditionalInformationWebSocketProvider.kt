/*
 * Describes one realtime subscription shared by many listeners, which are added and removed one at
 * a time or in lists. subscribe and unsubscribe ask for the server subscription, and onSubscribed,
 * onSubscribeFailed, onUnsubscribed and onUnsubscribeFailed report how those requests ended. Data
 * rows, which the message handler splits into a provider id and column strings, come in through
 * onInformation.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.AdditionalInformationSubscribeState
import com.privovio.domain_additionalinformation.exception.WebSocketException
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener

/**
 * One realtime subscription (type, provider type, key path, value) and its listeners.
 */
interface AdditionalInformationWebSocketProvider {
    val state: AdditionalInformationSubscribeState

    val subscriberCount: Int

    fun addAllSubscribers(listeners: List<AdditionalInformationWebSocketListener>)

    fun addSubscriber(listener: AdditionalInformationWebSocketListener)

    fun removeAllSubscribers(listeners: List<AdditionalInformationWebSocketListener>)

    fun removeSubscriber(listener: AdditionalInformationWebSocketListener)

    fun getAllListener(): List<AdditionalInformationWebSocketListener>

    /**
     * The exception is nullable, so a failure can be reported without a cause.
     */
    fun onFailed(exception: WebSocketException?)

    /** Parses a data row, hands it to the listeners and returns it. */
    fun onInformation(informationRaw: List<String>): AdditionalInformation

    fun onRecoverState()

    fun onSubscribeFailed()

    fun onSubscribed(providerId: Long)

    fun onUnsubscribeFailed()

    fun onUnsubscribed()

    fun release()

    fun subscribe()

    fun subscribeAfterAddListener(listener: AdditionalInformationWebSocketListener)

    fun unsubscribe(isImmediate: Boolean)

    fun unsubscribeAfterRemoveListener(listener: AdditionalInformationWebSocketListener, isImmediate: Boolean)
}
