package com.privovio.domain_logdatarecorder.data.api.log

/**
 * One recorded API call: where it went, who made it, and its request, response or error.
 */
data class ApiLog(
    val domain: String,
    val path: String,
    val userId: String?,
    val apiLogRequest: ApiLogRequest?,
    val apiLogResponse: ApiLogResponse?,
    val apiLogError: ApiLogError?
)
