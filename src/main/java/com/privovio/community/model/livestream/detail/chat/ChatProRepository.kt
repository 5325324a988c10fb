package com.privovio.community.model.livestream.detail.chat

import android.net.Uri
import com.privovio.community.source.remote.service.talk.TalkDataSource
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessage
import com.privovio.community.variable.livestream.ShowMessage
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

/**
 * 聊天室pro實作
 *
 * @property photoUploadHelper For 傳照片的時候用來處理的helper.
 * @property talkDataSource Talk的api呼叫物件.
 * @property statusCode 聊天室的狀態,這邊是用來詢問Server更新最新訊息用的.
 * @property hasConnect 是否已經呼叫過init Room了,內定值為false
 * @property chatManager 控制聊天室寄新訊息,舊訊息,sticker,公告...用的物件.
 */
class ChatProRepository(
    private val photoUploadHelper: PhotoUploadHelper,
    private val talkDataSource: TalkDataSource,
    override var statusCode: Int,
    override var hasConnect: Boolean = false,
    private val chatManager: ChatManager = ChatManager(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ChatRepository {

    /**
     * Built lazily and shared by the old-message, initial-message and latest-message paths; build
     * may return null for a message, and every caller drops those nulls with mapNotNull.
     */
    private val messageBuilder: ShowMessage.Builder by lazy {
        ShowMessage.Builder()
    }

    override fun fetchNewMessages(
        roomId: Int,
        scope: CoroutineScope,
        statusCode: Int
    ): ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>> {
        // Must run before the polling loop starts, because the loop reads this property, not the
        // parameter, on every request.
        this.statusCode = statusCode
        return scope.fetchNewMessages(roomId)
    }

    override suspend fun fetchOldMessages(
        roomId: Int,
        oldMessageId: Long
    ): Result<List<ShowMessage>> {
        // Network work runs on ioDispatcher and building the display messages runs on
        // operatorDispatcher. A fetch failure returns early as a failure; otherwise the result is
        // whatever chatManager.mergeList gives for the built list.
        return withContext(ioDispatcher) {
            val oldMessages = talkDataSource.getRoomOldMessages(roomId, oldMessageId)
                .getOrElse { return@withContext Result.failure(it) }

            val message = withContext(operatorDispatcher) {
                oldMessages
                    .mapNotNull { message -> message.let(messageBuilder::build) }
            }
            chatManager.mergeList(message)
        }
    }

    override suspend fun initRoom(roomId: Int): Result<List<ShowMessage>> {
        // Any failure from the auth check or the join returns at once, leaving hasConnect
        // unchanged.
        return withContext(ioDispatcher) {
            val checkAuthorizationReponse =
                talkDataSource.checkRoomAuth(roomId = roomId)
            checkAuthorizationReponse.exceptionOrNull()?.let {
                return@withContext Result.failure(it)
            }
            val checkAuthorization = checkAuthorizationReponse.getOrThrow()
            // Comparing with != true treats null the same as false, so a missing isJoin or hasAuth
            // also leads to a join.
            if (checkAuthorization.isJoin != true || checkAuthorization.hasAuth != true) {
                //尚未加入或沒有權限,先加入聊天室
                val joinRoomResponse = talkDataSource.joinRoom(roomId, null)
                joinRoomResponse.exceptionOrNull()?.let {
                    return@withContext Result.failure(it)
                }
                // Set once the join succeeds and before the beginning messages load, so it stays
                // true even if that load fails.
                hasConnect = true
                val messageMerge =
                    talkDataSource.getRoomBeginningMessages(roomId)
                dealInitMessageResult(messageMerge)
            } else {
                //已經加入且有權限
                //初次的呼叫,負責預載起始的聊天訊息
                hasConnect = true
                val messageMerge =
                    talkDataSource.getRoomBeginningMessages(roomId)
                dealInitMessageResult(messageMerge)
            }
        }
    }

    override suspend fun sendImage(
        roomId: Int,
        imageUri: Uri
    ): Result<Unit> {
        return withContext(ioDispatcher) {
            // dealImageUri yields a pair of image and thumbnail; its failure is returned without
            // any upload.
            val image = photoUploadHelper.dealImageUri(imageUri)
                .getOrElse { return@withContext Result.failure(it) }

            // The upload's Result is returned as is, so callers see the data source's own failure.
            talkDataSource.uploadImage(
                roomId = roomId,
                image = image.first!!,
                thumbnail = image.second!!
            )
        }
    }

    override suspend fun sendSticker(
        roomId: Int,
        stickerUrl: String
    ): Result<Unit> {
        // Both sticker and text sends only move the data source call onto ioDispatcher and return
        // its Result unchanged.
        return withContext(ioDispatcher) {
            talkDataSource.uploadSticker(
                roomId = roomId,
                url = stickerUrl
            )
        }
    }

    override suspend fun sendText(
        roomId: Int,
        text: String
    ): Result<Unit> {
        return withContext(ioDispatcher) {
            talkDataSource.uploadMessage(
                roomId = roomId,
                message = text
            )
        }
    }

    /**
     * 把起始訊息的結果轉成顯示用的訊息並合併
     */
    private suspend fun dealInitMessageResult(
        result: Result<GetRoomBeginningMessage>
    ): Result<List<ShowMessage>> = withContext(operatorDispatcher) {
        // A failed beginning-message fetch passes its exception through, and nothing is merged.
        val value = result.getOrElse { return@withContext Result.failure(it) }
        // The additional messages come before the last messages.
        val messages = value.additionalMessages.orEmpty().mapNotNull { message -> messageBuilder.build(message) } +
            value.lastMessages.orEmpty().mapNotNull { message -> messageBuilder.build(message) }
        // For example, 2 additional and 3 last messages give up to 5 built messages, with the
        // additional ones first, merged in one call.
        chatManager.mergeList(messages)
    }

    /**
     * 依照目前的狀態向Server取得最新訊息: the pair holds the online member count and the merged
     * messages; the room's new status code is kept for the next poll.
     */
    private suspend fun fetchLatestMessages(
        roomId: Int,
        statusCode: Int
    ): Result<Pair<Int, List<ShowMessage>>> = withContext(ioDispatcher) {
        // The request uses single-element lists for the room and its status code, so only the
        // first returned room info is read.
        val latest = talkDataSource.getRoomLatestMessages(listOf(roomId), listOf(statusCode))
            .getOrElse { return@withContext Result.failure(it) }
        // runCatching turns the missing-room exception below into a failed Result instead of
        // letting it escape the channel producer.
        runCatching {
            val roomInfo = latest.roomInfos?.firstOrNull()
                ?: throw IllegalArgumentException("No Target ChatRoom info. $roomId")
            // The new code replaces the stored one, with 0 when the server sends none, and is used
            // by the next poll.
            this@ChatProRepository.statusCode = roomInfo.statusCode ?: 0
            val messages = withContext(operatorDispatcher) {
                roomInfo.unReadMessages.orEmpty().mapNotNull { message -> messageBuilder.build(message) }
            }
            (roomInfo.onlineMemberCount ?: 0) to chatManager.mergeList(messages).getOrNull().orEmpty()
        }
    }

    /**
     * 取得新訊息(如果可以)
     * 訊息指的是一連串的新訊息,可能指含照片,文字或是公告
     */
    override fun CoroutineScope.fetchNewMessages(
        roomId: Int
    ): ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>> = produce(ioDispatcher) {
        // The first poll is sent right away, before any waiting.
        var newMessageResult =
            fetchLatestMessages(roomId, statusCode)
        send(newMessageResult)
        // Runs until the producing scope is cancelled; each send suspends until the receiver takes
        // the previous result.
        while (true) {
            if (newMessageResult.isFailure) {
                //有Exception且為網路錯誤的情況下

                val isNetworkError =
                    newMessageResult.exceptionOrNull() is UnknownHostException
                // Only an UnknownHostException waits 3000 ms. Successes and other failures poll
                // again right away.
                if (isNetworkError) {
                    // 網路錯誤,延遲3秒再打
                    delay(3000)
                }

            }
            // Reads the status code stored by the previous fetch, so each request continues from
            // the last known room state.
            newMessageResult =
                fetchLatestMessages(roomId, statusCode)
            send(newMessageResult)
        }
    }
}
