/*
 * Gson fills this body from the JSON keys ReadMessages, ResponseCode and ResponseMsg, and
 * toRealResponse turns it into a GetRoomOldMessages.
 */
package com.privovio.community.source.remote.service.talk.api.getroomoldmessages

import com.privovio.backend2.base.model.response.error.IWithError
import com.privovio.community.source.remote.service.talk.api.Message
import com.google.gson.annotations.SerializedName

data class GetRoomOldMessagesResponseBody(
    @SerializedName("ReadMessages")
    val readMessages: List<Message>?,
    @SerializedName("ResponseCode")
    val responseCode: Int?,
    @SerializedName("ResponseMsg")
    val responseMsg: String?
) : IWithError<GetRoomOldMessages> {
    /**
     * Passes readMessages through unchanged, null included; the response code and message are
     * dropped and go no further.
     */
    override fun toRealResponse(): GetRoomOldMessages {
        return GetRoomOldMessages(
            messages = readMessages
        )
    }
}
