/*
 * Feeds each Action queued in the actor's mailbox to the broadcast handler, one at a time and in
 * arrival order.
 */
package additionalinfo.cache

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl.Action
import kotlinx.coroutines.channels.ActorScope

internal suspend fun AdditionalInformationWebSocketDataSourceImpl.actionDispatchLoop(
    scope: ActorScope<Action>
) {
    // The loop suspends while the mailbox is empty and ends once the channel is closed.
    for (action in scope.channel) {
        broadcastActorHandler.dealAction(action)
    }
}
