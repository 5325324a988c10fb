package com.privovio.domain_logdatarecorder.usecase.report

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport
import com.privovio.domain_logdatarecorder.repository.ReportRepository
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase

/**
 * Uploads the oldest logs with the client information, and deletes them once the upload succeeded.
 * Fails, keeping the logs, while no client information has been recorded.
 */
class UploadApiReportUseCase(
    private val getApiLogsUseCase: GetApiLogsUseCase,
    private val getClientInformationUseCase: GetClientInformationUseCase,
    private val deleteApiLogsUseCase: DeleteApiLogsUseCase,
    private val reportRepository: ReportRepository
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val clientInformation = getClientInformationUseCase().getOrThrow()
        // Logs wait until the client information has been recorded.
        check(!clientInformation.isEmpty()) { "No client information yet" }
        val apiLogs = getApiLogsUseCase().getOrThrow()
        reportRepository.uploadReport(ApiLogReport(clientInformation, apiLogs)).getOrThrow()
        // Only the logs read (the oldest) go: one recorded meanwhile waits for the next upload.
        deleteApiLogsUseCase(apiLogs.size).getOrThrow()
    }
}
