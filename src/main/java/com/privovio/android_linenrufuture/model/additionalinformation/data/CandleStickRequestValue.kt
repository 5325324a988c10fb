package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.google.gson.annotations.SerializedName

/**
 * K線 request position
 */
data class CandleStickRequestValue(
    @SerializedName("Commodity")
    val commKey: String,
    @SerializedName("MinuteInterval")
    val minuteInterval: Int = 1
)
