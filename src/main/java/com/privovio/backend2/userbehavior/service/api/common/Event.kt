package com.privovio.backend2.userbehavior.service.api.common

import com.google.gson.annotations.SerializedName

/**
 * One analytics event; time in epoch milliseconds.
 */
data class Event(
    @SerializedName("descriptions") val descriptions: Map<String, Any?>?,
    @SerializedName("name") val name: String,
    @SerializedName("time") val time: Long
)
