package com.privovio.android_linenrufuture.model.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * 對應到跑馬燈 json 的序列化，為一串中的其中一項
 */
data class MarqueeRemoteData(
    @SerializedName("text")
    val text: String,
    @SerializedName("colour")
    val colour: Int,
    @SerializedName("timelimit")
    val timeLimit: Int,
    @SerializedName("url")
    val url: String
)
