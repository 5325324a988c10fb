/*
 * Bundles the client's device and app information with a list of API logs into one report value.
 */
package com.privovio.domain_logdatarecorder.data.api.report

import com.privovio.domain_logdatarecorder.data.api.log.ApiLog
import com.privovio.domain_logdatarecorder.data.information.ClientInformation

data class ApiLogReport(
    val clientInformation: ClientInformation,
    val apiLogs: List<ApiLog>
)
