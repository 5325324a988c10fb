package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistroyMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message

import java.util.LinkedHashMap

/**
 * Get a list of history messages of the room through [ChatRoomService.getHistoryMessageOldest].
 *
 * @param isStart If true, [time] is sent as the start time, otherwise as the end time
 * @param roomId The room that the history message belongs to
 * @param fetchCount The number of history messages to fetch
 * @param time Start or end time of the history message period, depending on [isStart]
 */
suspend fun ChatRoomWebImpl.getOldestHistoryMessages(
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
