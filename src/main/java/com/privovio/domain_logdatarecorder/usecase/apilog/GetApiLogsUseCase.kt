package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

class GetApiLogsUseCase(
    private val apiLogRepository: ApiLogRepository
) {
    /**
     * Fetches logs with a fixed size of 100, the same size DeleteApiLogsUseCase uses.
     */
    suspend operator fun invoke(): Result<List<ApiLog>> = with(apiLogRepository) {
        getLogsBySize(size = 100)
    }
}
