/*
 * Looks up a single session by its id in the session repository.
 */
package com.privovio.domain_user_behavior.usecase.session

import com.privovio.domain_user_behavior.data.session.Session
import com.privovio.domain_user_behavior.repository.SessionRepository

class GetSessionUseCase(
    private val repository: SessionRepository
) {
    /**
     * Get a session for the given sessionId.
     */
    suspend operator fun invoke(
        sessionId: String
    ): Result<Session> {
        // What an unknown id yields is up to the repository; its Result is passed back as is.
        return repository.getSession(sessionId = sessionId)
    }
}
