/*
 * Starts an app session from platform, app and device details by handing all of them to the
 * session repository.
 */
package com.privovio.domain_user_behavior.usecase.session

import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.data.session.Session
import com.privovio.domain_user_behavior.repository.SessionRepository

class CreateSessionUseCase(
    private val repository: SessionRepository
) {
    /**
     * Create an app session.
     */
    suspend operator fun invoke(
        platform: Platform,
        appId: Int,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<Session> {
        // Arguments are passed by name with no checks on appId or the version strings here, and
        // the repository's Result comes back unchanged.
        return repository.createSession(
            platform = platform,
            appId = appId,
            appVersion = appVersion,
            osVersion = osVersion,
            device = device
        )
    }
}
