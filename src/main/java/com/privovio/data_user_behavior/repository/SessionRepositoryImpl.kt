/*
 * Implements SessionRepository over the injected SessionLocalDataSource: creating, reading and
 * listing sessions pass their arguments straight through and return the source's Result unchanged,
 * while deletion reports its own outcome.
 */
package com.privovio.data_user_behavior.repository

import com.privovio.data_user_behavior.datasource.local.SessionLocalDataSource
import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.data.session.Session
import com.privovio.domain_user_behavior.repository.SessionRepository

class SessionRepositoryImpl(private val sessionLocalDataSource: SessionLocalDataSource) :
    SessionRepository {
    override suspend fun createSession(
        platform: Platform,
        appId: Int,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<Session> {
        return sessionLocalDataSource.createSession(platform, appId, appVersion, osVersion, device)
    }

    override suspend fun deleteSession(sessionId: String): Result<Unit> {
        sessionLocalDataSource.deleteSession(sessionId)
        // The data source's return value is not passed on, so this method reports success once
        // that call returns; only an exception thrown by the call reaches the caller.
        return Result.success(Unit)
    }

    override suspend fun getSession(sessionId: String): Result<Session> {
        return sessionLocalDataSource.getSession(sessionId)
    }

    override suspend fun getSessions(): Result<List<Session>> {
        return sessionLocalDataSource.getSessions()
    }

}
