package com.privovio.community.source.remote.service.talk.api.getroomlatestmessages

import com.privovio.community.source.remote.service.talk.api.Message
import com.google.gson.annotations.SerializedName

/**
 * @param isStopPolling 是否需要停止 polling
 * @param roomInfos 房間訊息
 * @param isSuccess 是否成功
 */
data class GetRoomLatestMessages(
    @SerializedName("IsStopPolling") val isStopPolling: Boolean?,
    @SerializedName("RoomInfos") val roomInfos: List<RoomInfo>?,
    @SerializedName("IsSuccess") val isSuccess: Boolean?,
) {
    /**
     * @param roomId 房間 Id
     * @param statusCode 狀態代碼
     * @param notificationType 通知類型
     * @param responseCode 錯誤代碼
     * @param onlineMemberCount 線上成員數
     * @param unReadMessages 未讀訊息
     */
    data class RoomInfo(
        @SerializedName("RoomId") val roomId: Int?,
        @SerializedName("StatusCode") val statusCode: Int?,
        @SerializedName("NotificationType") val notificationType: Int?,
        @SerializedName("ResponseCode") val responseCode: Int?,
        @SerializedName("OnlineMemberCount") val onlineMemberCount: Int?,
        @SerializedName("UnReadMessages") val unReadMessages: List<Message>?
    )
}
