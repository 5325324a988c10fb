/*
 * Keeps the current client information (session id, platform, app version, OS version, device) in
 * AnalyticsSharedPreference, with every read and write running on the dispatcher provider's io
 * dispatcher. Writes store the platform as its code, and reads turn that code back through
 * Platform.valueOf, so both directions must use the same code. Every method wraps its outcome in
 * Result.success. An exception thrown inside withContext reaches the caller instead of becoming a
 * failed Result.
 */
package com.privovio.data_user_behavior.repository

import com.privovio.backend2.base.model.dispatcher.DefaultDispatcherProvider
import com.privovio.backend2.base.model.dispatcher.DispatcherProvider
import com.privovio.data_user_behavior.datasource.AnalyticsSharedPreference
import com.privovio.domain_user_behavior.data.ClientInformation
import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.repository.ClientInformationRepository
import kotlinx.coroutines.withContext

/**
 * 客戶端資訊實作
 */
class ClientInformationRepositoryImpl(
    private val analyticsSharedPreference: AnalyticsSharedPreference,
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider()
) : ClientInformationRepository {

    /**
     * Returns the object built from the arguments, not a fresh read of the stored values.
     */
    override suspend fun createClientInformation(
        sessionId: String,
        platform: Platform,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<ClientInformation> = withContext(dispatcherProvider.io()) {
        analyticsSharedPreference.apply {
            this.sessionId = sessionId
            this.platform = platform.code
            this.appVersion = appVersion
            this.osVersion = osVersion
            this.device = device
        }
        Result.success(ClientInformation(sessionId, platform, appVersion, osVersion, device))
    }

    /**
     * Delegates to clearClientInformation. What a later getClientInformation returns then depends
     * on the preference defaults.
     */
    override suspend fun deleteClientInformation(): Result<Unit> = withContext(dispatcherProvider.io()) {
        analyticsSharedPreference.clearClientInformation()
        Result.success(Unit)
    }

    override suspend fun getClientInformation(): Result<ClientInformation> = withContext(dispatcherProvider.io()) {
        val clientInformation = ClientInformation(
            sessionId = analyticsSharedPreference.sessionId,
            platform = Platform.Companion.valueOf(analyticsSharedPreference.platform),
            appVersion = analyticsSharedPreference.appVersion,
            osVersion = analyticsSharedPreference.osVersion,
            device = analyticsSharedPreference.device
        )
        Result.success(clientInformation)
    }

    /**
     * Performs the same five writes as createClientInformation but returns Unit.
     */
    override suspend fun updateClientInformation(
        sessionId: String,
        platform: Platform,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        analyticsSharedPreference.apply {
            this.sessionId = sessionId
            this.platform = platform.code
            this.appVersion = appVersion
            this.osVersion = osVersion
            this.device = device
        }
        Result.success(Unit)
    }
}
