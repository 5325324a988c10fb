package com.privovio.backend2.mobileocean.service.api.replyarticle

import com.google.gson.annotations.SerializedName

/**
 * errorCode 0 is success; -1 means no code was given.
 */
data class ReplyArticleResponse(
    @SerializedName("IsSuccess")
    val isSuccess: Boolean? = null,
    @SerializedName("NewArticleId")
    val newArticleId: Long? = null,
    @SerializedName("ErrorCode")
    val errorCode: Int = -1,
    @SerializedName("ResponseCode")
    val responseCode: Int? = null
)
