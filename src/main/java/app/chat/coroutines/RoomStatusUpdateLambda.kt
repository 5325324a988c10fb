/*
 * Fetches one room's latest state and stores its status code on the repository. Its unread
 * messages are built on the operator dispatcher and merged through the chat manager. The result
 * pairs the online member count with the merged list, and a failed fetch or any later exception
 * comes back as a failed Result.
 */
package app.chat.coroutines

import com.privovio.community.model.livestream.detail.chat.ChatProRepository
import com.privovio.community.source.remote.service.talk.api.Message
import com.privovio.community.variable.livestream.ShowMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class RoomStatusUpdateLambda(
    private val repository: ChatProRepository,
    private val roomId: Int,
    private val statusCode: Int
) : suspend (CoroutineScope) -> Result<Pair<Int, List<ShowMessage?>>> {
    override suspend fun invoke(scope: CoroutineScope): Result<Pair<Int, List<ShowMessage?>>> {
        val result = repository.talkDataSource.getRoomLatestMessages(
            intArrayOf(roomId).toList(),
            intArrayOf(statusCode).toList()
        )
        return if (result.isFailure) {
            Result.failure(result.exceptionOrNull()!!)
        } else {
            try {
                val orThrow = result.getOrThrow()
                val roomInfos = orThrow.roomInfos
                // A null room list throws here and an empty one makes first() throw; the catch
                // below turns both into a failure.
                val parseResponse = roomInfos?.first()
                    ?: throw IllegalArgumentException("No Target ChatRoom info. $roomId")

                val totalHandledStatus = parseResponse.statusCode
                val temp1 = parseResponse.unReadMessages
            val arrayList = temp1 ?: emptyList<Message>()
            // The status code is stored before mapping and merging, so it stays set even if those
            // later fail; a missing code is stored as 0.
            repository.setStatusCode(totalHandledStatus ?: 0)
            val times = parseResponse.onlineMemberCount ?: 0
                val mergedList = withContext(
                    repository.operatorDispatcher,
                    MapMessagesLambda(arrayList, repository)
                )
                val mergeList = repository.chatManager.mergeList(mergedList)

                // A failed merge is not treated as an error: with 12 online members it returns
                // (12, empty list).
                val countToMessages = times to (mergeList.isFailure.not()
                    .takeIf { it }
                    ?.let {
                        mergeList.getOrNull()
                    }
                    ?: emptyList())
                Result.success(countToMessages)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
