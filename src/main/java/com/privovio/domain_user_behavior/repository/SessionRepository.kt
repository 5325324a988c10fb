package com.privovio.domain_user_behavior.repository

import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.data.session.Session

/**
 * An interface represents create/read/update/delete session.
 */
interface SessionRepository {

    /**
     * A method to create session with platform, appId, appVersion, osVersion, device.
     * @param platform The type of platform.
     * @param appId AP id.
     * @param appVersion Application version.
     * @param osVersion The version of the operating system.
     * @param device The type of device.
     * @return Session with id and information.
     */
    suspend fun createSession(
        platform: Platform,
        appId: Int,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<Session>

    /**
     * A method returns session by stored session ID.
     * @param sessionId User's session ID.
     * @return Session with id and information.
     */
    suspend fun getSession(sessionId: String): Result<Session>

    /**
     * A method returns sessions collection.
     * @return Sessions with id and information.
     */
    suspend fun getSessions(): Result<List<Session>>

    /**
     * A method to delete session with session ID.
     * @param sessionId User's session ID.
     * @return If delete success. Otherwise failure.
     */
    suspend fun deleteSession(sessionId: String): Result<Unit>
}
