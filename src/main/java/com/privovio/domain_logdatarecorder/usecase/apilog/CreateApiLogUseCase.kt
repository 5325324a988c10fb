/*
 * Creates one API log through the repository and returns success or failure as a Result.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

class CreateApiLogUseCase(
    private val apiLogRepository: ApiLogRepository
) {
    /**
     * Both an exception thrown by the repository and a failed repository Result end as a failed
     * Result from this call.
     */
    suspend operator fun invoke(
        domain: String,
        path: String,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?,
    ): Result<ApiLog> = runCatching {
            // getOrThrow rethrows the repository's failure so runCatching catches it instead of
            // nesting one Result in another.
            apiLogRepository.createApiLog(
                domain = domain,
                path = path,
                userId = userId,
                apiLogRequest = apiLogRequest,
                apiLogResponse = apiLogResponse,
                apiLogError = apiLogError,
            ).getOrThrow()
        }
}
