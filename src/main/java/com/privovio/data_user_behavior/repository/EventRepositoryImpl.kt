/*
 * Implements EventRepository by handing every call, with its arguments unchanged, to the injected
 * EventLocalDataSource and returning that source's Result as is, so success, failure and the event
 * data all come from the local source.
 */
package com.privovio.data_user_behavior.repository

import com.privovio.data_user_behavior.datasource.local.EventLocalDataSource
import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.data.event.EventFile
import com.privovio.domain_user_behavior.repository.EventRepository

class EventRepositoryImpl(private val eventLocalDataSource: EventLocalDataSource) : EventRepository {
    override suspend fun createEvent(
        sessionId: String,
        name: String,
        descriptions: Map<String, Any?>?
    ): Result<Event> {
        // A null descriptions map is passed through as null.
        return eventLocalDataSource.createEvent(sessionId, name, descriptions)
    }

    override suspend fun deleteEvents(sessionId: String): Result<Unit> {
        return eventLocalDataSource.deleteEvents(sessionId)
    }

    override suspend fun getEvents(sessionId: String): Result<EventFile> {
        return eventLocalDataSource.getEvents(sessionId)
    }

}
