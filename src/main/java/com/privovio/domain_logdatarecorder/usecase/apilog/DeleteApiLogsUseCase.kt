package com.privovio.domain_logdatarecorder.usecase.apilog

import com.privovio.domain_logdatarecorder.repository.ApiLogRepository

class DeleteApiLogsUseCase(
    private val apiLogRepository: ApiLogRepository
) {
    /**
     * Asks the repository to delete the oldest [size] logs.
     */
    suspend operator fun invoke(size: Int): Result<Unit> = with(apiLogRepository) {
        deleteLogs(size = size)
    }
}
