/*
 * Holds the fields of an ApiLog in the form kept as JSON in the content column, and turns them
 * back into an ApiLog.
 */
package com.privovio.data_logdatarecorder.datasource.db.entity

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse

/**
 * The stored (JSON) form of an [ApiLog].
 */
data class ApiLogEntityContent(
    val domain: String,
    val path: String,
    val userId: String?,
    val request: ApiLogRequest?,
    val response: ApiLogResponse?,
    val error: ApiLogError?
) {
    /**
     * Copies each field across; only the names differ, request becoming apiLogRequest, response
     * becoming apiLogResponse and error becoming apiLogError.
     */
    fun asApiLog(): ApiLog = ApiLog(
        domain = domain,
        path = path,
        userId = userId,
        apiLogRequest = request,
        apiLogResponse = response,
        apiLogError = error
    )
}
