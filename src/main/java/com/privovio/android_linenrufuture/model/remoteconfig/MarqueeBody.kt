package com.privovio.android_linenrufuture.model.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * 跑馬燈的Marquee組成
 */
data class MarqueeBody(
    @SerializedName("openType")
    val openType: Int,
    @SerializedName("vipContent")
    val vipContent: List<MarqueeRemoteData>,
    @SerializedName("freeContent")
    val freeContent: List<MarqueeRemoteData>
)
