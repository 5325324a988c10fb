/*
 * Error part of an ApiLog; every field except time may be null.
 */
package com.privovio.domain_logdatarecorder.data.api.log

data class ApiLogError(
    val time: Long,
    val errorMsg: String?,
    val statusCode: Int?,
    val errorCode: Int?,
    val errorPoint: String?
)
