/*
 * Uploads one ApiLogReport and reports the outcome as a Result without a value.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.domain_logdatarecorder.data.api.report.ApiLogReport

internal interface LogDataRemoteDataSource {
    suspend fun uploadReport(apiLogReport: ApiLogReport): Result<Unit>
}
