package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

class DeleteApiLogsUseCase(
    private val apiLogRepository: ApiLogRepository
) {
    /**
     * Asks the repository to delete logs with a fixed size of 100.
     */
    suspend operator fun invoke(): Result<Unit> = with(apiLogRepository) {
        deleteLogs(size = 100)
    }
}
