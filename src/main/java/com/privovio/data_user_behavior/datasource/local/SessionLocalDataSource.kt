/*
 * Contract for locally stored sessions: look one up by id, list them all, delete one, or create
 * one from platform, app id, app and OS versions and device.
 */
package com.privovio.data_user_behavior.datasource.local

import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.data.session.Session

interface SessionLocalDataSource {

    suspend fun getSession(
        sessionId: String
    ): Result<Session>

    suspend fun getSessions(): Result<List<Session>>

    /**
     * Unlike the other operations, deletion reports its outcome as a plain Boolean rather than a
     * Result.
     */
    suspend fun deleteSession(
        sessionId: String
    ): Boolean

    suspend fun createSession(
        platform: Platform,
        appId: Int,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<Session>
}
