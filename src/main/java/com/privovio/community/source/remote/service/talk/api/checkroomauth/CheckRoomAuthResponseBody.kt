/*
 * The SerializedName keys match the reply's fields, and toRealResponse keeps only the two flags,
 * dropping the response code and message.
 */
package com.privovio.community.source.remote.service.talk.api.checkroomauth

import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CheckRoomAuthResponseBody(
    @SerializedName("HasAuth")
    val hasAuth: Boolean?,
    @SerializedName("IsJoin")
    val isJoin: Boolean?,
    @SerializedName("ResponseCode")
    val responseCode: Int?,
    @SerializedName("ResponseMsg")
    val responseMsg: String?
) : IWithError<CheckRoomAuth> {
    /**
     * Copies both flags unchanged, so null values pass through.
     */
    override fun toRealResponse(): CheckRoomAuth {
        return CheckRoomAuth(hasAuth, isJoin)
    }
}
