/*
 * Tells a listener that subscribing failed, through its suspending onSubscribeFailed callback,
 * with no error detail attached.
 */
package app.additionalinfo.websocket

import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener

class NotifySubscribeFailedAction(
    private val subscriber: AdditionalInformationWebSocketListener,
) {
    suspend operator fun invoke() {
        subscriber.onSubscribeFailed()
    }
}
