/*
 * Passes the information inside an OnInformation action to a websocket listener through its
 * suspending onInformation callback.
 */
package app.additionalinfo.websocket

import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProviderImpl
import com.privovio.domain_additionalinformation.model.AdditionalInformationWebSocketListener

class DeliverInformationAction(
    private val subscriber: AdditionalInformationWebSocketListener,
    private val action: AdditionalInformationWebSocketProviderImpl.Action,
) {
    suspend operator fun invoke() {
        // The cast throws ClassCastException for any other Action subtype, so only OnInformation
        // actions may be given.
        subscriber.onInformation((action as AdditionalInformationWebSocketProviderImpl.Action.OnInformation).information)
    }
}
