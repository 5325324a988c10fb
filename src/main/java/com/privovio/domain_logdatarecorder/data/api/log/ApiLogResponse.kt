/*
 * Response part of an ApiLog: a time and a status code.
 */
package com.privovio.domain_logdatarecorder.data.api.log

data class ApiLogResponse(
    val time: Long,
    val statusCode: Int
)
