/*
 * Turns a recorded API log report into an upload request body, posts it through LogDataService and
 * reports the outcome as a Result. uploadReport switches to the IO dispatcher and builds one
 * ApiReport per log entry, adding the report's shared client information to each. It sends all
 * entries in a single request. A non-successful HTTP response becomes an UploadApiReportException,
 * and runCatching captures that or any other throwable as a failure instead of letting it
 * propagate.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_logdatarecorder.exception.UploadApiReportException
import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport
import kotlinx.coroutines.withContext

/**
 * Callers can pass their own dispatcher provider; otherwise the io() context of
 * DefaultDispatcherProvider is used.
 */
internal class LogDataRemoteDataSourceImpl(
    private val service: LogDataService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider()
) : LogDataRemoteDataSource {
    override suspend fun uploadReport(apiLogReport: ApiLogReport): Result<Unit> {
        return withContext(dispatcher.io()) {
            kotlin.runCatching {
                // An empty log list makes no network call and yields Result.success(Unit), because
                // the labelled return ends the runCatching block with Unit.
                if (apiLogReport.apiLogs.isEmpty()) return@runCatching
                val clientInformation = apiLogReport.clientInformation
                // Client fields are copied onto every entry, so a report with three logs produces
                // three ApiReports that repeat the same appId, platform code, versions, model and
                // manufacturer.
                val requestBody = UploadApiReportRequestBody(
                    apiLogReport.apiLogs.map { log ->
                        UploadApiReportRequestBody.ApiReport(
                            userId = log.userId,
                            appId = clientInformation.appId,
                            platform = clientInformation.platform.code,
                            domain = log.domain,
                            path = log.path,
                            osVersion = clientInformation.osVersion,
                            appVersion = clientInformation.appVersion,
                            modelName = clientInformation.modelName,
                            manufacturer = clientInformation.manufacturer,
                            osName = clientInformation.osName,
                            request = log.apiLogRequest?.let {
                                // Request, response and error are each left null in the body when
                                // the log has no such part.
                                UploadApiReportRequestBody.ApiReport.Request(
                                    time = it.time,
                                    headers = it.headers,
                                    query = it.query,
                                    body = it.body,
                                    action = it.action
                                )
                            },
                            response = log.apiLogResponse?.let {
                                UploadApiReportRequestBody.ApiReport.Response(
                                    time = it.time,
                                    statusCode = it.statusCode
                                )
                            },
                            error = log.apiLogError?.let {
                                UploadApiReportRequestBody.ApiReport.Error(
                                    time = it.time,
                                    errorMsg = it.errorMsg,
                                    statusCode = it.statusCode,
                                    errorCode = it.errorCode,
                                    errorPoint = it.errorPoint
                                )
                            }
                        )
                    }
                )
                val response = service.uploadReport(requestBody)
                // Any status outside 200 to 299, such as 500, is thrown with its code and message,
                // and runCatching turns it into Result.failure.
                if (!response.isSuccessful) {
                    throw UploadApiReportException(response.code(), response.message())
                }
            }
        }
    }
}
