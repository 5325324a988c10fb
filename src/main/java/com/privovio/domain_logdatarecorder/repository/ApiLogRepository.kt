/*
 * Stores API logs, then reads or removes them by count. Each call reports its outcome as a Result
 * instead of returning the value directly.
 */
package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse

interface ApiLogRepository {
    /**
     * request, response and error are each nullable, so one log can carry any mix of them; the
     * Result holds the ApiLog that was built.
     */
    suspend fun createApiLog(
        domain: String,
        path: String,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?
    ): Result<ApiLog>

    /** The oldest [size] logs. */
    suspend fun getLogsBySize(size: Int): Result<List<ApiLog>>

    /** Deletes the oldest [size] logs. */
    suspend fun deleteLogs(size: Int): Result<Unit>
}
