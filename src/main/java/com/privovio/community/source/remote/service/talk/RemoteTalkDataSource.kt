/*
 * Implements TalkDataSource by calling TalkService chat-room endpoints and turning each Retrofit
 * Response into a Kotlin Result. Every method follows the same path. It switches to the injected
 * dispatcher and, where the endpoint needs it, reads the member guid from Setting. It then makes
 * the call and unwraps the reply. A non-2xx status becomes HttpException, a missing body becomes
 * EmptyBodyException, and a responseCode other than the endpoint's success value becomes
 * TalkException; runCatching returns each of these as Result.failure instead of throwing. The
 * class keeps no state between calls, so it imposes no call order.
 */
package com.privovio.community.source.remote.service.talk

import com.privovio.backend2.base.model.exception.EmptyBodyException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.community.source.remote.service.talk.api.Message
import com.privovio.community.source.remote.service.talk.api.checkroomauth.CheckRoomAuth
import com.privovio.community.source.remote.service.talk.api.getStickers.GetStickers
import com.privovio.community.source.remote.service.talk.api.getliveviewerquantity.GetLiveViewerQuantity
import com.privovio.community.source.remote.service.talk.api.getroombeginningmessage.GetRoomBeginningMessage
import com.privovio.community.source.remote.service.talk.api.getroomlatestmessages.GetRoomLatestMessages
import com.privovio.community.source.remote.service.talk.exception.TalkException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import java.io.File

/**
 * 聊聊室 api
 */
class RemoteTalkDataSource(
    private val setting: Setting,
    private val talkService: TalkService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TalkDataSource {
    companion object {
        /**
         * One media type is shared by both file parts in uploadImage; by lazy parses it on the
         * first upload and reuses it for every later upload.
         */
        private val FORM_DATA_FORM_MEDIA_TYPE by lazy {
            "multipart/form-data".toMediaType()
        }
    }

    /**
     * 檢查聊聊室權限
     * @param roomId 聊聊室 id
     * @return [Result] 包含 [CheckRoomAuth] 物件
     */
    override suspend fun checkRoomAuth(roomId: Int): Result<CheckRoomAuth> {
        // withContext runs the request and the unwrapping on the dispatcher, which is
        // Dispatchers.IO unless another one is passed to the constructor. It then returns the
        // Result built by runCatching.
        return withContext(dispatcher) {
            // runCatching turns any exception thrown inside, including the HttpException,
            // EmptyBodyException and TalkException thrown below, into Result.failure, so callers
            // inspect the Result instead of catching.
            runCatching {
                // The guid is read on every call rather than stored, so each request uses whatever
                // identity token Setting holds at that moment.
                val memberGuid = setting.identityToken.memberGuid
                val response = talkService.checkRoomAuth(
                    roomId = roomId,
                    guid = memberGuid
                )
                // isSuccessful is true only for HTTP status 200 to 299; any other status skips the
                // body and goes to the HttpException branch.
                if (response.isSuccessful) {
                    val body = response.body()
                    // A 2xx response can still carry a null body, and that case is reported as
                    // EmptyBodyException rather than returned as a null value.
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        // For this endpoint a responseCode of 1 means success, and only then is
                        // the body converted with toRealResponse and returned.
                        when(body.responseCode) {
                            1 -> body.toRealResponse()
                            else -> {
                                // Any other code, including null, becomes a TalkException. A null
                                // responseCode is reported as -1 and a null responseMsg as an
                                // empty string, so the exception always has both a code and a
                                // message.
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    // HttpException keeps the Response, so a caller can read the HTTP status code
                    // from the failure.
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 取得聊聊室在線人數
     * @param videoUrl 影片網址
     * @return [Result] 包含 [GetLiveViewerQuantity] 物件
     */
    override suspend fun getLiveViewerQuantity(videoUrl: String): Result<GetLiveViewerQuantity> {
        return withContext(dispatcher) {
            runCatching {
                val memberGuid = setting.identityToken.memberGuid
                // The room is identified here by the video URL, passed through unchanged, not by a
                // room id.
                val response = talkService.getLiveViewerQuantity(
                    videoUrl = videoUrl,
                    guid = memberGuid
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            // Same rule as checkRoomAuth: responseCode 1 is converted with
                            // toRealResponse, and anything else is thrown as TalkException.
                            1 -> body.toRealResponse()
                            else -> {
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 取得聊聊室過去近期的留言
     * @param roomId 聊聊室 id
     * @return [Result] 包含 [GetRoomBeginningMessage] 物件
     */
    override suspend fun getRoomBeginningMessages(roomId: Int): Result<GetRoomBeginningMessage> {
        return withContext(dispatcher) {
            runCatching {
                val memberGuid = setting.identityToken.memberGuid
                val response = talkService.getRoomBeginningMessages(
                    roomId = roomId,
                    guid = memberGuid
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            // Success again requires responseCode 1; the converted body is
                            // returned whole, not just its message list.
                            1 -> body.toRealResponse()
                            else -> {
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 取得最指定聊聊室近期留言
     * @param roomIds [List] of 聊聊室
     * @param status [List] of 活動狀態
     * @return [Result] 包含 [GetRoomLatestMessages] 物件or catch [TalkException]
     */
    override suspend fun getRoomLatestMessages(
        roomIds: List<Int>,
        status: List<Int>
    ): Result<GetRoomLatestMessages> {
        return withContext(dispatcher) {
            runCatching {
                val memberGuid = setting.identityToken.memberGuid
                // Both lists are sent as comma-separated strings, so roomIds [3, 15, 42] becomes
                // "3,15,42". An empty list becomes an empty string and is still sent.
                val roomIdsParameter = roomIds.joinToString(",") { it.toString() }
                val statusParameter = status.joinToString(",") { it.toString() }
                val response = talkService.getRoomLatestMessages(
                    roomIds = roomIdsParameter,
                    guid = memberGuid,
                    statusCodes = statusParameter
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            // Unlike the other endpoints in this class, this one treats
                            // responseCode 0 as success, so a 1 here ends up as a TalkException.
                            0 -> body.toRealResponse()
                            else -> throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                        }
                    }
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 取得聊聊室指定留言之前的留言
     * @param roomId 聊聊室 id
     * @param messageId 留言 id
     * @return [Result] 包含留言列表
     */
    override suspend fun getRoomOldMessages(roomId: Int, messageId: Long): Result<List<Message>> {
        return withContext(dispatcher) {
            runCatching {
                val memberGuid = setting.identityToken.memberGuid
                // The given messageId is sent as firstMessageId, which marks the point the older
                // messages are fetched from.
                val response = talkService.getRoomOldMessages(
                    roomId = roomId,
                    guid = memberGuid,
                    firstMessageId = messageId
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            // Only the message list is returned. A null list becomes empty and
                            // null entries are dropped, so [m1, null, m2] yields [m1, m2] and
                            // callers never see nulls.
                            1 -> body.toRealResponse().messages.orEmpty().filterNotNull()
                            else -> {
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 取得所有可用的貼圖清單 ＆ 他們的照片
     * @return [Result] 包含 [GetStickers] 物件
     */
    override suspend fun getStickers(): Result<GetStickers> {
        return withContext(dispatcher) {
            runCatching {
                // Stickers are requested without a member guid, so this is the one call that does
                // not read Setting.
                val response = talkService.getStickers()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            1 -> body.toRealResponse()
                            else -> {
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 加入聊聊
     * @param roomId 聊聊室 id
     * @param canInvite 參加活動限制
     * @return [Result] 加入失敗會回傳 [TalkException]
     */
    override suspend fun joinRoom(roomId: Int, canInvite: Boolean?): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                val memberGuid = setting.identityToken.memberGuid
                // canInvite is passed through as the join parameter, including when it is null.
                val response = talkService.joinRoom(
                    roomId = roomId,
                    guid = memberGuid,
                    join = canInvite
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            // On success the result is Unit, and nothing from the body is used
                            // beyond responseCode.
                            1 -> Unit
                            else -> {
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 傳送圖片到聊聊室
     * @param roomId 聊聊室 id
     * @param image 圖片
     * @param thumbnail 圖片縮圖
     */
    override suspend fun uploadImage(
        roomId: Int,
        image: File,
        thumbnail: File
    ): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                // asRequestBody wraps the file without reading it. The contents are read when the
                // request is written, so a file that is missing at that point fails inside
                // runCatching as Result.failure.
                val tempThumb = thumbnail.asRequestBody(FORM_DATA_FORM_MEDIA_TYPE)
                // "Thumbail" and "Image" are sent verbatim as the form field names, so changing
                // either string changes the request the endpoint receives. The filename is the
                // local file's name.
                val thumbFile = MultipartBody.Part.createFormData(
                    name = "Thumbail",
                    filename = thumbnail.name,
                    body = tempThumb
                )

                val temp = image.asRequestBody(FORM_DATA_FORM_MEDIA_TYPE)
                val imageParam = MultipartBody.Part.createFormData(
                    name = "Image",
                    filename = image.name,
                    body = temp
                )

                // The plain fields are built as text bodies with no content type. A roomId of 42
                // is sent as "42", and the guid is sent as it is.
                val videoIdRequestBody = roomId.toString().toRequestBody()
                val memberGuidRequestBody = setting.identityToken.memberGuid.toRequestBody()
                // The room id and guid go as text parts and the image and thumbnail as file parts,
                // all in one multipart request.
                val response = talkService.uploadImage(roomId = videoIdRequestBody, guid = memberGuidRequestBody, image = imageParam, thumbnail = thumbFile)
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            // An upload counts as done only when responseCode is 1; a 2xx status
                            // with another code still fails with TalkException.
                            1 -> Unit
                            else -> {
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 傳送訊息到聊聊室
     * @param roomId 聊聊室 id
     * @param message 訊息
     * @return [Result] 失敗會回傳 [TalkException]
     */
    override suspend fun uploadMessage(roomId: Int, message: String): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                val memberGuid = setting.identityToken.memberGuid
                // The message text is passed unchanged, and any encoding of it is left to
                // TalkService.
                val response = talkService.uploadMessage(
                    roomId = roomId,
                    guid = memberGuid,
                    message = message
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            1 -> Unit
                            else -> {
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    throw HttpException(response)
                }
            }
        }
    }

    /**
     * 傳送貼圖到聊聊室
     * @param roomId 聊聊室 id
     * @param url 貼圖連結
     * @return [Result] 失敗會回傳 [TalkException]
     */
    override suspend fun uploadSticker(roomId: Int, url: String): Result<Unit> {
        return withContext(dispatcher) {
            runCatching {
                val memberGuid = setting.identityToken.memberGuid
                // The sticker is sent as its URL in stickerUrl, not as uploaded image data.
                val response = talkService.uploadSticker(
                    roomId = roomId,
                    guid = memberGuid,
                    stickerUrl = url
                )
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        throw EmptyBodyException()
                    } else {
                        when(body.responseCode) {
                            // Same rule as the other send calls: responseCode 1 gives Unit, and
                            // any other code gives TalkException.
                            1 -> Unit
                            else -> {
                                throw TalkException(code = body.responseCode ?: -1, message = body.responseMsg.orEmpty())
                            }
                        }
                    }
                } else {
                    // A non-2xx status fails here before the body is read, just as in every other
                    // method.
                    throw HttpException(response)
                }
            }
        }
    }
}
