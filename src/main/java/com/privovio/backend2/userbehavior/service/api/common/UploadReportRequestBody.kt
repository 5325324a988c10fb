/*
 * The JSON body of the report upload, named through SerializedName so renaming a property leaves
 * the wire names unchanged.
 */
package com.privovio.backend2.userbehavior.service.api.common

import com.google.gson.annotations.SerializedName

/**
 * The caller's platformCode arrives here as platform and goes out under the key "platform".
 */
data class UploadReportRequestBody(
    @SerializedName("events") val events: List<Event>,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("appId") val appId: Int,
    @SerializedName("platform") val platform: Int,
    @SerializedName("version") val version: String,
    @SerializedName("os") val os: String,
    @SerializedName("device") val device: String
)
