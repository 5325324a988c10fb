package com.privovio.domain_logdatarecorder.data.api.log

/**
 * @param time request time (epoch millis)
 * @param action the HTTP method
 */
data class ApiLogRequest(
    val time: Long,
    val headers: String?,
    val query: String?,
    val body: String?,
    val action: String
)
