/*
 * Declares the chat-room operations of the remote layer: checking access, loading the first, older
 * and newest messages, joining, posting text, images and stickers, reading live viewer counts and
 * listing stickers. Every method suspends and returns a Result, so success and failure come back
 * as one value, and none takes a guid, unlike the TalkService endpoints.
 */
package com.privovio.community.source.remote.service.talk

import com.privovio.community.source.remote.service.talk.api.Message
import com.privovio.community.source.remote.service.talk.api.checkroomauth.CheckRoomAuth
import com.privovio.community.source.remote.service.talk.api.getStickers.GetStickers
import com.privovio.community.source.remote.service.talk.api.getliveviewerquantity.GetLiveViewerQuantity
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessage
import com.privovio.community.source.remote.service.talk.api.getroomlatestmessages.GetRoomLatestMessages
import java.io.File

interface TalkDataSource {
    suspend fun checkRoomAuth(
        roomId: Int,
    ): Result<CheckRoomAuth>

    suspend fun getRoomBeginningMessages(
        roomId: Int,
    ): Result<GetRoomBeginningMessage>

    suspend fun getRoomOldMessages(
        roomId: Int,
        messageId: Long,
    ): Result<List<Message>>

    /**
     * Both arguments are lists, whereas TalkService.getRoomLatestMessages takes roomIds and
     * statusCodes each as a single string.
     */
    suspend fun getRoomLatestMessages(
        roomIds: List<Int>,
        status: List<Int>,
    ): Result<GetRoomLatestMessages>

    suspend fun joinRoom(
        roomId: Int,
        canInvite: Boolean?,
    ): Result<Unit>

    suspend fun getLiveViewerQuantity(
        videoUrl: String,
    ): Result<GetLiveViewerQuantity>

    suspend fun uploadMessage(
        roomId: Int,
        message: String,
    ): Result<Unit>

    suspend fun uploadImage(
        roomId: Int,
        image: File,
        thumbnail: File,
    ): Result<Unit>

    suspend fun uploadSticker(
        roomId: Int,
        url: String,
    ): Result<Unit>

    suspend fun getStickers(): Result<GetStickers>
}
