/*
 * Request body for an upload, built from a list of reports. Each ApiReport joins a log's userId,
 * domain, path and parts with client details such as appId, platform and the OS and app versions.
 */
package com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport

/**
 * Body of POST logDataRecords: a list of API reports.
 */
data class UploadApiReportRequestBody(
    val apiReports: List<ApiReport>
) {
    /**
     * One entry per log; any of request, response and error may be null.
     */
    data class ApiReport(
        val userId: String?,
        val appId: Int,
        val platform: Int,
        val domain: String,
        val path: String,
        val osVersion: String,
        val appVersion: String,
        val modelName: String,
        val manufacturer: String,
        val osName: String,
        val request: Request?,
        val response: Response?,
        val error: Error?
    ) {
        /**
         * Mirrors ApiLogRequest field by field, as Response and Error mirror theirs.
         */
        data class Request(
            val time: Long,
            val headers: String?,
            val query: String?,
            val body: String?,
            val action: String
        )

        data class Response(
            val time: Long,
            val statusCode: Int
        )

        data class Error(
            val time: Long,
            val errorMsg: String?,
            val statusCode: Int?,
            val errorCode: Int?,
            val errorPoint: String?
        )
    }
}
