package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistroyMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message
import com.google.gson.Gson

import java.io.File
import java.util.LinkedHashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * Chat room history and photo upload. The member's token is read from [tokenRepo] on each call;
 * error answers are read with [errorConverter].
 */
class ChatRoomWebImpl(
    private val roomApi: ChatRoomService,
    private val tokenRepo: Setting,
    private val errorConverter: Gson
) {

    /**
     * Get a list of message by period from [startTime] to [endTime]
     *
     * @param fetchCount The number of history messages to fetch
     * @param startTime Start time of history message period
     * @param endTime End time of history message period
     * @param roomId The room that the history message belongs to
     */
    suspend fun getHistoryMessagesByPeriod(
        fetchCount: Int,
        startTime: Long,
        endTime: Long,
        roomId: Long
    ): Result<List<Message>> = runCatching {

        // Both bounds are set here. The oldest and latest variants set only one of them.
        val histroyMessageRequestParam = HistroyMessageRequestParam(
            fetchCount = fetchCount,
            startTime = startTime,
            endTime = endTime
        )
        // This goes to the oldest-history endpoint. A thrown error becomes a failed Result.
        roomApi.getHistoryMessageOldest(
            authorization = tokenRepo.accessToken.createAuthorizationBearer(),
            roomId = roomId,
            options = histroyMessageRequestParam.putQueryMap(LinkedHashMap())
        ).checkResponseBody(errorConverter).mapNotNull {
            // Null entries are dropped rather than failing the whole list.
            it?.asReal()
        }
    }

    /**
     * Get a list of history messages of the room through [ChatRoomService.getHistoryMessageLatest].
     *
     * @param isStart If true, [time] is sent as the start time, otherwise as the end time
     * @param roomId The room that the history message belongs to
     * @param fetchCount The number of history messages to fetch
     * @param time Start or end time of the history message period, depending on [isStart]
     */
    suspend fun getLatestHistoryMessages(
        isStart: Boolean,
        roomId: Long,
        fetchCount: Int,
        time: Long
    ): Result<List<Message>> = runCatching {
        // isStart decides which single bound time fills. The other bound is not passed.
        val response = if (isStart){
            val histroyMessageRequestParam = HistroyMessageRequestParam(
                fetchCount = fetchCount,
                startTime = time
            )
            // A fresh LinkedHashMap is filled per call, keeping the order in which putQueryMap adds
            // the parameters.
            roomApi.getHistoryMessageLatest(
                authorization = tokenRepo.accessToken.createAuthorizationBearer(),
                roomId = roomId,
                options = histroyMessageRequestParam.putQueryMap(LinkedHashMap())
            )
        }else{
            val histroyMessageRequestParam = HistroyMessageRequestParam(
                fetchCount = fetchCount,
                endTime = time
            )
            roomApi.getHistoryMessageLatest(
                authorization = tokenRepo.accessToken.createAuthorizationBearer(),
                roomId = roomId,
                options = histroyMessageRequestParam.putQueryMap(LinkedHashMap())
            )
        }
        // Errors thrown by the call or by checkResponseBody become a failed Result through
        // runCatching. Null entries are removed, so fewer messages than returned may remain.
        response.checkResponseBody(errorConverter).mapNotNull {
            it?.asReal()
        }
    }

    /**
     * Get a list of history messages of the room through [ChatRoomService.getHistoryMessageOldest].
     *
     * @param isStart If true, [time] is sent as the start time, otherwise as the end time
     * @param roomId The room that the history message belongs to
     * @param fetchCount The number of history messages to fetch
     * @param time Start or end time of the history message period, depending on [isStart]
     */
    suspend fun getOldestHistoryMessages(
        isStart: Boolean,
        roomId: Long,
        fetchCount: Int,
        time: Long
    ): Result<List<Message>> = runCatching {
        // Only one bound is sent: isStart decides whether time becomes startTime or endTime, and the
        // other bound is not passed.
        val response = if (isStart){
            val histroyMessageRequestParam = HistroyMessageRequestParam(
                fetchCount = fetchCount,
                startTime = time
            )
            // A fresh LinkedHashMap is filled for each call, so the query parameters keep the order in
            // which putQueryMap adds them.
            roomApi.getHistoryMessageOldest(
                authorization = tokenRepo.accessToken.createAuthorizationBearer(),
                roomId = roomId,
                options = histroyMessageRequestParam.putQueryMap(LinkedHashMap())
            )
        }else{
            val histroyMessageRequestParam = HistroyMessageRequestParam(
                fetchCount = fetchCount,
                endTime = time
            )
            roomApi.getHistoryMessageOldest(
                authorization = tokenRepo.accessToken.createAuthorizationBearer(),
                roomId = roomId,
                options = histroyMessageRequestParam.putQueryMap(LinkedHashMap())
            )
        }
        // Any exception from the call or from checkResponseBody becomes a failed Result through
        // runCatching. Null entries are dropped, so the list can be shorter than the server's.
        response.checkResponseBody(errorConverter).mapNotNull {
            it?.asReal()
        }
    }

    /**
     * Upload the image and return the response body.
     *
     * @param photoFile Image file to upload.
     */
    suspend fun uploadPhoto(photoFile: File): Result<ResponseBody> {
        return runCatching {
            val mediaType = "multipart/form-data".toMediaType()

            // The file is read when the request is written, so a missing or unreadable file fails
            // then, as a failed Result.
            val requestFile = photoFile.asRequestBody(mediaType)
            val body =
                MultipartBody.Part.createFormData(
                    "formFile",
                    photoFile.name,
                    requestFile
                )

            // The status is checked before the body is required.
            roomApi.uploadImage(body).checkIsSuccessful().requireBody()
        }
    }

}
