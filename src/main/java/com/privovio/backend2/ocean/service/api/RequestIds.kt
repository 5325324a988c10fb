/*
 * Gson request payload carrying a Guid string and an integer AppId.
 */
package com.privovio.backend2.ocean.service.api

import com.google.gson.annotations.SerializedName

internal data class RequestIds(
    @SerializedName(value = "Guid")
    val guid: String,
    @SerializedName(value = "AppId")
    val appId: Int
)
