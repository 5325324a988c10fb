/*
 * Sends a batch of events, together with process, app and client details, to the repository in one
 * suspending call. It keeps no state, and every argument goes to uploadReport unchanged.
 */
package com.privovio.domain_user_behavior.usecase.analytics

import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.repository.AnalyticsRepository

/**
 * Uploads analytics events through the repository.
 */
class UploadAnalyticsUseCase(private val analyticsRepository: AnalyticsRepository) {
    /**
     * As an operator invoke, an instance is called like a function. Success or failure is whatever
     * the repository's Result reports, and nothing is added here.
     */
    suspend operator fun invoke(
        events: List<Event>,
        processId: String,
        appId: Int,
        platform: Platform,
        version: String,
        os: String,
        device: String
    ): Result<Unit> = analyticsRepository.uploadReport(events, processId, appId, platform, version, os, device)
}
