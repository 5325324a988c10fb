/*
 * Converts the Gson-parsed latest-messages poll response into the domain GetRoomLatestMessages.
 * toRealResponse copies IsStopPolling, IsSuccess and every RoomInfo field across, but drops the
 * top-level ResponseCode and ResponseMsg, while each room keeps its own ResponseCode.
 */
package com.privovio.community.source.remote.service.talk.api.getroomlatestmessages

import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.community.source.remote.service.talk.api.Message
import com.google.gson.annotations.SerializedName

data class GetRoomLatestMessagesResponseBody(
    @SerializedName("IsStopPolling") val isStopPolling: Boolean?,
    @SerializedName("RoomInfos") val roomInfos: List<RoomInfo>?,
    @SerializedName("IsSuccess") val isSuccess: Boolean?,
    @SerializedName("ResponseCode") val responseCode: Int?,
    @SerializedName("ResponseMsg") val responseMsg: String?
) : IWithError<GetRoomLatestMessages> {
    /**
     * Mirrors GetRoomLatestMessages.RoomInfo field for field, so a field added here must also be
     * copied in toRealResponse.
     */
    data class RoomInfo(
        @SerializedName("RoomId") val roomId: Int?,
        @SerializedName("StatusCode") val statusCode: Int?,
        @SerializedName("NotificationType") val notificationType: Int?,
        @SerializedName("ResponseCode") val responseCode: Int?,
        @SerializedName("OnlineMemberCount") val onlineMemberCount: Int?,
        @SerializedName("UnReadMessages") val unReadMessages: List<Message>?
    )

    /**
     * A null RoomInfos stays null rather than becoming an empty list. A null entry, which Gson
     * yields for a JSON null, becomes a RoomInfo with every field null.
     */
    override fun toRealResponse(): GetRoomLatestMessages {
        return GetRoomLatestMessages(
            isStopPolling = isStopPolling,
            roomInfos = roomInfos?.map { info ->
                GetRoomLatestMessages.RoomInfo(
                    roomId = info?.roomId,
                    statusCode = info?.statusCode,
                    notificationType = info?.notificationType,
                    responseCode = info?.responseCode,
                    onlineMemberCount = info?.onlineMemberCount,
                    unReadMessages = info?.unReadMessages
                )
            },
            isSuccess = isSuccess
        )
    }
}
