package com.privovio.domain_user_behavior.repository

import com.privovio.domain_user_behavior.data.event.Event
import com.privovio.domain_user_behavior.data.event.EventFile

/**
 * An interface represents create/read/update/delete event.
 */
interface EventRepository {
    /**
     * A method to create event and store with session ID, event name and descriptions.
     * @param sessionId User's session ID.
     * @param name The event name which in order to trace.
     * @param descriptions The events descriptions collection，the key is represents the description's name，
     * the value is represents the description's info.
     * @return If create success. Otherwise failure.
     */
    suspend fun createEvent(
        sessionId: String,
        name: String,
        descriptions: Map<String, Any?>? = null
    ): Result<Event>


    /**
     * A method to get events with session ID and store as event file.
     * @param sessionId User's session ID.
     * @return Events record.
     */
    suspend fun getEvents(
        sessionId: String
    ): Result<EventFile>

    /**
     * A method to delete all events by session.
     * @param sessionId User's session ID.
     * @return If delete success. Otherwise failure.
     */
    suspend fun deleteEvents(
        sessionId: String
    ): Result<Unit>
}
