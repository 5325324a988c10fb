package com.privovio.backend2.chat.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.chat.service.api.gethistorymessage.request.HistroyMessageRequestParam
import com.privovio.backend2.chat.service.api.gethistorymessage.response.Message

import java.util.LinkedHashMap

/**
 * Get a list of message by period from [startTime] to [endTime]
 *
 * @param fetchCount The number of history messages to fetch
 * @param startTime Start time of history message period
 * @param endTime End time of history message period
 * @param roomId The room that the history message belongs to
 */
suspend fun ChatRoomWebImpl.getHistoryMessagesByPeriod(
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
