package com.privovio.domain_user_behavior.repository

import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.data.event.Event

/**
 * An interface represents upload report of analytics.
 */
interface AnalyticsRepository {

    /**
     * A method to upload event and session with time line.
     * @param events The list of event with time line.
     * @param sessionId The id represents which session.
     * @param appId The id represents which ap id.
     * @param platform The type of platform.
     * @param version The version of application.
     * @param os The version of operating system.
     * @param device The type of device.
     * @return If upload success. Otherwise failure.
     */
    suspend fun uploadReport(
        events: List<Event>,
        sessionId: String,
        appId: Int,
        platform: Platform,
        version: String,
        os: String,
        device: String
    ): Result<Unit>
}
