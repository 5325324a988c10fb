package app.additionalinfo.websocket

import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class UnsubscribeAfterDelayAction(
    private val impl: AdditionalInformationWebSocketProviderImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cancelling during this delay skips the unsubscribe.
        delay(AdditionalInformationWebSocketProviderImpl.unsubscribeDelayMillis)
        // Sent from this job, so a DoSubscribe that cancels unsubscribeJob while the send is
        // suspended keeps it from being delivered; the actor's startUnsubscribing clears the job.
        impl.actionChannel.send(AdditionalInformationWebSocketProviderImpl.Action.DoUnsubscribe(true))
    }
}
