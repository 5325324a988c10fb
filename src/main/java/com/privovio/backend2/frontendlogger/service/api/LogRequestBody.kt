package com.privovio.backend2.frontendlogger.service.api

import com.google.gson.annotations.SerializedName

/**
 * One log entry for the front-end logger.
 */
data class LogRequestBody(
    @SerializedName("message") val message: String
)
