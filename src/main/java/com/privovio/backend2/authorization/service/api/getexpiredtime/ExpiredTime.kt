package com.privovio.backend2.authorization.service.api.getexpiredtime

import com.google.gson.annotations.SerializedName

/**
 * When the authorization ends and the server's time, both in epoch milliseconds.
 */
data class ExpiredTime(
    @SerializedName("expiredTime") val expiredTime: Long,
    @SerializedName("serverTime") val serverTime: Long
)
