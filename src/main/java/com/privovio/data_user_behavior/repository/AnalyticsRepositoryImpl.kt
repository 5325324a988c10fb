/*
 * Uploads a batch of domain events as a report. Each event is first mapped to the backend Event
 * type. The mapped list goes to UserBehaviorWeb together with the session, app, platform and
 * device details, and its Result is returned unchanged.
 */
package com.privovio.data_user_behavior.repository

import com.privovio.backend2.userbehavior.service.UserBehaviorWeb
import com.privovio.backend2.userbehavior.service.api.common.Event
import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.repository.AnalyticsRepository

class AnalyticsRepositoryImpl(
    private val userBehaviorWeb: UserBehaviorWeb
) : AnalyticsRepository {
    override suspend fun uploadReport(
        events: List<com.privovio.domain_user_behavior.data.event.Event>,
        sessionId: String,
        appId: Int,
        platform: Platform,
        version: String,
        os: String,
        device: String
    ): Result<Unit> {
        val backendEvents = events.map { domainEvent ->
            domainEvent.toBackendEvent()
        }
        // The platform is sent as its code value.
        return userBehaviorWeb.uploadReport(
            backendEvents,
            sessionId,
            appId,
            platform.code,
            version,
            os,
            device
        )
    }

    /**
     * The domain type is written out in full because the simple name Event is imported for the
     * backend type. Name and descriptions are copied across unchanged.
     */
    private fun com.privovio.domain_user_behavior.data.event.Event.toBackendEvent(): Event {
        return Event(
            descriptions = descriptions,
            name = name,
            time = time.time
        )
    }
}
