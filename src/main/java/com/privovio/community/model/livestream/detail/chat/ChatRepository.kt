/*
 * Chat room contract: load a room's first messages, stream new ones as a channel of results that
 * pair an Int with a message batch, page back before a message id, and send text, image or sticker
 * content, each reported as a Result.
 */
package com.privovio.community.model.livestream.detail.chat

import android.net.Uri
import com.privovio.community.variable.livestream.ShowMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel

interface ChatRepository {
    var hasConnect: Boolean
    var statusCode: Int
    suspend fun initRoom(roomId: Int): Result<List<ShowMessage>>
    fun CoroutineScope.fetchNewMessages(roomId: Int): ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>>
    /**
     * This overload takes the scope explicitly and defaults statusCode to the repository's
     * property value, which is read at call time.
     */
    fun fetchNewMessages(
        roomId: Int,
        scope: CoroutineScope,
        statusCode: Int = this.statusCode
    ): ReceiveChannel<Result<Pair<Int, List<ShowMessage>>>>

    suspend fun fetchOldMessages(roomId: Int, oldMessageId: Long): Result<List<ShowMessage>>
    suspend fun sendText(roomId: Int, text: String): Result<Unit>
    suspend fun sendImage(roomId: Int, imageUri: Uri): Result<Unit>
    suspend fun sendSticker(roomId: Int, stickerUrl: String): Result<Unit>
}
