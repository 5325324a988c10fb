/*
 * Reads a batch of stored API logs from the repository, returned as a Result.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

class GetApiLogsUseCase(
    private val apiLogRepository: ApiLogRepository
) {
    /**
     * Fetches the oldest logs, at most 100.
     */
    suspend operator fun invoke(): Result<List<ApiLog>> = with(apiLogRepository) {
        // The limit of 100 is fixed here; callers cannot ask for a different batch size.
        getLogsBySize(size = 100)
    }
}
