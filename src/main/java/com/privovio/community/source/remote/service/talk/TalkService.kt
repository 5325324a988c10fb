/*
 * Describes the chat HTTP endpoints as a Retrofit interface: most calls go to
 * CMTalk/Ashx/ChatRoom.ashx, and the server operation is picked by an action parameter that each
 * method fills in by default. Reads and room actions use GET queries, viewer counts, text and
 * sticker posts are form-encoded POSTs, and images go as a multipart POST. Each method returns a
 * retrofit2 Response, so HTTP error statuses arrive as values the caller must check rather than as
 * exceptions.
 */
package com.privovio.community.source.remote.service.talk

import com.privovio.community.source.remote.service.talk.api.checkroomauth.CheckRoomAuthResponseBody
import com.privovio.community.source.remote.service.talk.api.getStickers.GetStickersResponseBody
import com.privovio.community.source.remote.service.talk.api.getliveviewerquantity.GetLiveViewerQuantityResponseBody
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessageResponseBody
import com.privovio.community.source.remote.service.talk.api.getroomlatestmessages.GetRoomLatestMessagesResponseBody
import com.privovio.community.source.remote.service.talk.api.getroomoldmessages.GetRoomOldMessagesResponseBody
import com.privovio.community.source.remote.service.talk.api.joinroom.JoinRoomResponseBody
import com.privovio.community.source.remote.service.talk.api.uploadimage.UploadImageResponseBody
import com.privovio.community.source.remote.service.talk.api.uploadmessage.UploadMessageResponseBody
import com.privovio.community.source.remote.service.talk.api.uploadsticker.UploadStickerResponseBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface TalkService {
    @GET("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun checkRoomAuth(
        @Query("action") action: String = "CheckRoomAuth",
        @Query("roomId") roomId: Int,
        @Query("guid") guid: String,
    ): Response<CheckRoomAuthResponseBody>

    @GET("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun getRoomBeginningMessages(
        @Query("action") action: String = "GetRoomBeginningMessagesV2",
        @Query("roomId") roomId: Int,
        @Query("guid") guid: String,
    ): Response<GetRoomBeginningMessageResponseBody>

    @GET("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun getRoomOldMessages(
        @Query("action") action: String = "GetOldMessage",
        @Query("roomId") roomId: Int,
        @Query("guid") guid: String,
        @Query("firstMessageId") firstMessageId: Long,
    ): Response<GetRoomOldMessagesResponseBody>

    /**
     * The only endpoint on polling.ashx; roomIds and statusCodes are single strings, so several
     * ids must already be joined into one value by the caller.
     */
    @GET("CMTalk/Ashx/polling.ashx")
    suspend fun getRoomLatestMessages(
        @Query("action") action: String = "GetRoomNewMsgInfo",
        @Query("roomIds") roomIds: String,
        @Query("guid") guid: String,
        @Query("statusCodes") statusCodes: String,
    ): Response<GetRoomLatestMessagesResponseBody>

    /**
     * Retrofit leaves out a null query parameter, so with the default null no join value is sent
     * at all.
     */
    @GET("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun joinRoom(
        @Query("action") action: String = "JoinRoom",
        @Query("roomId") roomId: Int,
        @Query("guid") guid: String,
        @Query("join") join: Boolean? = null,
    ): Response<JoinRoomResponseBody>

    /**
     * Unlike the other reads, this one POSTs form fields, so action, videoUrl and guid travel in
     * the request body, not the URL.
     */
    @FormUrlEncoded
    @POST("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun getLiveViewerQuantity(
        @Field("action") action: String = "viewerCount",
        @Field("videoUrl") videoUrl: String,
        @Field("guid") guid: String,
    ): Response<GetLiveViewerQuantityResponseBody>

    /**
     * PostMessage is shared by uploadMessage, uploadImage and uploadSticker; they differ only in
     * the messageType default (1, 2 or 4) and in the payload field sent.
     */
    @FormUrlEncoded
    @POST("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun uploadMessage(
        @Field("action") action: String = "PostMessage",
        @Field("roomId") roomId: Int,
        @Field("guid") guid: String,
        @Field("messageType") messageType: Int = 1,
        @Field("message") message: String,
    ): Response<UploadMessageResponseBody>

    @Multipart
    @POST("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun uploadImage(
        @Part("action") action: RequestBody = "PostMessage".toRequestBody("text/plain".toMediaType()),
        @Part("roomId") roomId: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("messageType") messageType: RequestBody = "2".toRequestBody(),
        @Part image: MultipartBody.Part,
        @Part thumbnail: MultipartBody.Part,
    ): Response<UploadImageResponseBody>

    @FormUrlEncoded
    @POST("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun uploadSticker(
        @Field("action") action: String = "PostMessage",
        @Field("roomId") roomId: Int,
        @Field("guid") guid: String,
        @Field("messageType") messageType: Int = 4,
        @Field("stickerUrl") stickerUrl: String,
    ): Response<UploadStickerResponseBody>

    /**
     * The only call here without a guid; its query names are spelled Action and IconColorType,
     * unlike the lowercase names used elsewhere.
     */
    @GET("CMTalk/Ashx/ChatRoom.ashx")
    suspend fun getStickers(
        @Query("Action") action: String = "GetAllStickers",
        @Query("IconColorType") type: Int = 1
    ): Response<GetStickersResponseBody>
}
