/*
 * Fetches the list of sessions from the session repository, with no arguments or filtering here.
 */
package com.privovio.domain_user_behavior.usecase.session

import com.privovio.domain_user_behavior.data.session.Session
import com.privovio.domain_user_behavior.repository.SessionRepository

class GetSessionsUseCase(
    private val repository: SessionRepository
) {
    /**
     * Get a list of sessions.
     */
    suspend operator fun invoke(): Result<List<Session>> {
        // The repository's Result is returned unchanged.
        return repository.getSessions()
    }
}
