/*
 * Deletes one session by its id through the session repository.
 */
package com.privovio.domain_user_behavior.usecase.session

import com.privovio.domain_user_behavior.repository.SessionRepository

class DeleteSessionUseCase(
    private val repository: SessionRepository
) {
    /**
     * Delete the session with the given sessionId.
     */
    suspend operator fun invoke(
        sessionId: String
    ): Result<Unit> {
        // Nothing is checked first; the repository's Result is returned unchanged.
        return repository.deleteSession(sessionId = sessionId)
    }
}
