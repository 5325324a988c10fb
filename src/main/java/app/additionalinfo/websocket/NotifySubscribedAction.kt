/*
 * Tells a listener that its subscription succeeded, through its suspending onSubscribed callback.
 */
package app.additionalinfo.websocket

import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener

class NotifySubscribedAction(
    private val subscriber: AdditionalInformationWebSocketListener
) {
    suspend operator fun invoke() {
        subscriber.onSubscribed()
    }
}
