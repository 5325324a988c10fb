package com.privovio.domain_logdatarecorder.usecase.report

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport
import com.privovio.domain_logdatarecorder.repository.ReportRepository
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase

/**
 * Uploads the oldest logs with the client information, and deletes them once the upload succeeded.
 */
class UploadApiReportUseCase(
    private val getApiLogsUseCase: GetApiLogsUseCase,
    private val getClientInformationUseCase: GetClientInformationUseCase,
    private val deleteApiLogsUseCase: DeleteApiLogsUseCase,
    private val reportRepository: ReportRepository
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val clientInformation = getClientInformationUseCase().getOrThrow()
        val apiLogs = getApiLogsUseCase().getOrThrow()
        reportRepository.uploadReport(ApiLogReport(clientInformation, apiLogs)).getOrThrow()
        deleteApiLogsUseCase().getOrThrow()
    }
}
