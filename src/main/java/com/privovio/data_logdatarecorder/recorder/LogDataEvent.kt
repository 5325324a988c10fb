/*
 * Defines the closed set of events the recorder handles: one describing the running app and
 * device, one carrying a single API call's log data; being sealed, a `when` over them can be
 * exhaustive.
 */
package com.privovio.data_logdatarecorder.recorder

import com.privovio.domain_logdatarecorder.data.api.log.ApiLogError
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogRequest
import com.privovio.domain_logdatarecorder.data.api.log.ApiLogResponse
import com.privovio.domain_logdatarecorder.data.information.Platform

/**
 * LogDataRecorder要處理的事件
 */
internal sealed class LogDataEvent {
    /**
     * Bundles platform, app and OS details, device maker and model, and a numeric app id.
     */
    data class Initialization(
        val platform: Platform,
        val appVersion: String,
        val osVersion: String,
        val osName: String,
        val manufacturer: String,
        val modelName: String,
        val appId: Int
    ) : LogDataEvent()

    /**
     * Request, response, error and userId are each nullable, so any of them may be absent.
     */
    data class CreateApiLog(
        val domain: String,
        val path: String,
        val userId: String?,
        val apiLogRequest: ApiLogRequest?,
        val apiLogResponse: ApiLogResponse?,
        val apiLogError: ApiLogError?
    ) : LogDataEvent()
}
