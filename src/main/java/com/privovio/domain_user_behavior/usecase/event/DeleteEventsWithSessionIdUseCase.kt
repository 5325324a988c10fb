/*
 * Deletes the events of one session through the event repository.
 */
package com.privovio.domain_user_behavior.usecase.event

import com.privovio.domain_user_behavior.repository.EventRepository

class DeleteEventsWithSessionIdUseCase(
    private val repository: EventRepository
) {
    /**
     * Delete the events of the given session.
     */
    suspend operator fun invoke(
        sessionId: String
    ): Result<Unit> {
        // The id is not checked first; the repository's Result is passed back unchanged.
        return repository.deleteEvents(sessionId = sessionId)
    }
}
