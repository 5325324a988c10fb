/*
 * Holds a room check result; both flags are nullable, so a field absent from the response stays
 * null.
 */
package com.privovio.community.source.remote.service.talk.api.checkroomauth

import com.google.gson.annotations.SerializedName

data class CheckRoomAuth(
    /**
     * true 用戶有權限
     * */
    @SerializedName("HasAuth")
    val hasAuth: Boolean?,
    /**
     * true 成功加入
     * */
    @SerializedName("IsJoin")
    val isJoin: Boolean?
)
