package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistroyMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message

import java.util.LinkedHashMap

/**
 * Get a list of history messages of the room through [ChatRoomService.getHistoryMessageLatest].
 *
 * @param isStart If true, [time] is sent as the start time, otherwise as the end time
 * @param roomId The room that the history message belongs to
 * @param fetchCount The number of history messages to fetch
 * @param time Start or end time of the history message period, depending on [isStart]
 */
suspend fun ChatRoomWebImpl.getLatestHistoryMessages(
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
