/*
 * Reports a stored WebSocketException to a listener through its suspending onError callback.
 */
package app.additionalinfo.websocket

import com.privovio.domain_additionalinformation.exception.WebSocketException
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener

class NotifyErrorAction(
    private val subscriber: AdditionalInformationWebSocketListener,
    private val throwable: WebSocketException
) {
    /**
     * Each call delivers the same exception instance again; nothing is cleared after delivery.
     */
    suspend operator fun invoke() {
        subscriber.onError(throwable)
    }
}
