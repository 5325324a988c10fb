/*
 * Uploads one ApiLogReport and gives the outcome as a Result.
 */
package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport

interface ReportRepository {
    suspend fun uploadReport(apiLogReport: ApiLogReport): Result<Unit>
}
