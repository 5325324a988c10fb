/*
 * Builds display messages from raw room messages on whatever context invokes it;
 * RoomStatusUpdateLambda runs it on the repository's operator dispatcher.
 */
package app.chat.coroutines

import com.privovio.community.model.livestream.detail.chat.ChatProRepository
import com.privovio.community.source.remote.service.talk.api.Message
import com.privovio.community.variable.livestream.ShowMessage
import kotlinx.coroutines.CoroutineScope

internal class MapMessagesLambda(
    private val newMessages: List<Message>,
    private val repository: ChatProRepository
) : suspend (CoroutineScope) -> List<ShowMessage> {
    override suspend fun invoke(scope: CoroutineScope): List<ShowMessage> {
        val temp = newMessages
        val originResults = ArrayList<ShowMessage>()
        for (i in temp) {
            val message = i
            val showMessage = repository.messageBuilder.build(message)
            // Messages the builder returns null for are left out, so the output can be shorter
            // than the input but keeps its order.
            if (showMessage != null) {
                originResults.add(showMessage)
            }
        }
        return originResults as List<ShowMessage>
    }
}
