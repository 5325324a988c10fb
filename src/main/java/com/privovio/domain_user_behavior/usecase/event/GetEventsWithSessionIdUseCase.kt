/*
 * Reads the events recorded for one session from the event repository, returned together as one
 * EventFile.
 */
package com.privovio.domain_user_behavior.usecase.event

import com.privovio.domain_user_behavior.data.event.EventFile
import com.privovio.domain_user_behavior.repository.EventRepository

class GetEventsWithSessionIdUseCase(
    private val repository: EventRepository
) {
    /**
     * Get event info by sessionId.
     */
    suspend operator fun invoke(
        sessionId: String
    ): Result<EventFile> {
        // The id is not checked here; the repository's Result is returned as is.
        return repository.getEvents(sessionId = sessionId)
    }
}
