/*
 * Contract for a per-session event store: fetching a session's event file, deleting its events,
 * and creating a named event, each outcome wrapped in a Result.
 */
package com.privovio.data_user_behavior.datasource.local

import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.data.event.EventFile

interface EventLocalDataSource {
    suspend fun getEvents(
        sessionId: String
    ): Result<EventFile>


    suspend fun deleteEvents(
        sessionId: String
    ): Result<Unit>

    suspend fun createEvent(
        sessionId: String,
        name: String,
        descriptions: Map<String, Any?>? = null,
    ): Result<Event>
}
