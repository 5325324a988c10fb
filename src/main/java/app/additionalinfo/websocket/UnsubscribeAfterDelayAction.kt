package app.additionalinfo.websocket

import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UnsubscribeAfterDelayAction(
    private val impl: AdditionalInformationWebSocketProviderImpl,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Cancelling during this delay skips the unsubscribe.
        delay(AdditionalInformationWebSocketProviderImpl.unsubscribeDelayMillis)
        // Sending in a separate launch lets unsubscribeJob clear without waiting on the channel.
        scope.launch(impl.exceptionHandler) {
            impl.actionChannel.send(AdditionalInformationWebSocketProviderImpl.Action.DoUnsubscribe(true))
        }
        impl.unsubscribeJob = null
    }
}
