/*
 * Runs the actor's message loop, handing each Action received from the channel to the provider's
 * doWithAction one at a time, in arrival order.
 */
package app.additionalinfo.websocket

import com.privovio.data_additionalinformation.model.AdditionalInformationWebSocketProviderImpl
import kotlinx.coroutines.channels.ActorScope

class ProcessActionsLoop(
    private val impl: AdditionalInformationWebSocketProviderImpl,
) {
    suspend operator fun ActorScope<AdditionalInformationWebSocketProviderImpl.Action>.invoke() {
        for (action in channel) {
            try {
                with(impl) { doWithAction(action) }
            } catch (throwable: Throwable) {
                // Sending failures to the provider's exception handler, not rethrowing them, lets
                // the loop move on to the next action.
                impl.exceptionHandler.handleException(coroutineContext, throwable)
            }
        }
    }
}
