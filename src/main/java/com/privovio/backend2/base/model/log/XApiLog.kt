package com.privovio.backend2.base.model.log

import com.google.gson.annotations.SerializedName

/**
 * Sent as the X-Api-Log header: which app, platform and api version made the call.
 */
data class XApiLog(
    @SerializedName("AppId") val appId: Int,
    @SerializedName("Platform") val platform: Int,
    @SerializedName("Version") val version: Int
)
