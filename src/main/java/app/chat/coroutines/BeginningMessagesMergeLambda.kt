/*
 * Turns a fetched room-beginning result into display messages. A failed fetch is returned as a
 * failure; otherwise both message lists are built into ShowMessage items and handed to the chat
 * manager, and its merge result is returned.
 */
package app.chat.coroutines

import app.community.forum.FailureResults
import com.privovio.community.model.livestream.detail.chat.ChatProRepository
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessage
import com.privovio.community.variable.livestream.ShowMessage
import kotlinx.coroutines.CoroutineScope

internal class BeginningMessagesMergeLambda(
    private val result: Result<GetRoomBeginningMessage>,
    private val repository: ChatProRepository
) : suspend (CoroutineScope) -> Result<List<ShowMessage>> {
    override suspend fun invoke(scope: CoroutineScope): Result<List<ShowMessage>> {
        // The failure is checked first, so getOrThrow below only runs on a success and cannot
        // throw.
        val exceptionOrNull = result.exceptionOrNull()
        return if (exceptionOrNull != null) {
            // 處理取初始化訊息失敗的情況
            val failure = FailureResults.failure(exceptionOrNull)
            failure
        } else {
            val value = result.getOrThrow() as GetRoomBeginningMessage
            val newMessages: MutableList<ShowMessage> = ArrayList()
            val additionalMessages = value.additionalMessages
            // Additional messages go in before last messages, and mergeList receives them in that
            // order. A null list is skipped, and messages the builder returns null for are
            // dropped. For example, two additional and three last messages, with one unbuildable,
            // gives four items.
            if (additionalMessages != null) for (message in additionalMessages) {
                val build = repository.messageBuilder.build(message)
                if (build != null) {
                    newMessages.add(build)
                }
            }
            val lastMessages = value.lastMessages
            if (lastMessages != null) for (message in lastMessages) {
                val build = repository.messageBuilder.build(message)
                if (build != null) {
                    newMessages.add(build)
                }
            }
            val mergeList = repository.chatManager.mergeList(newMessages)
            mergeList
        }
    }
}
