/*
 * Declares the upload of one session's analytics events, tagged with app, platform, version, OS
 * and device, reporting success or failure as a Result.
 */
package com.privovio.backend2.userbehavior.service

import com.privovio.backend2.userbehavior.service.api.common.Event

/**
 * Uploads the analytics events of one session.
 */
interface UserBehaviorWeb {
    suspend fun uploadReport(
        events: List<Event>,
        sessionId: String,
        appId: Int,
        platformCode: Int,
        version: String,
        os: String,
        device: String
    ): Result<Unit>
}
