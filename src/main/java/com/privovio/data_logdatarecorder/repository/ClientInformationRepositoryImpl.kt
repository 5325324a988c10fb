/*
 * Keeps one ClientInformation value in memory that each method returns or replaces. Nothing is
 * persisted, so a new instance starts from EMPTY. Every method returns Result.success. State is
 * per instance, so callers using INSTANCE share one value, while a separately constructed
 * repository keeps its own.
 */
package com.privovio.data_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

/**
 * 客戶端資訊 Repository 實作
 *
 */
internal class ClientInformationRepositoryImpl : ClientInformationRepository {
    /**
     * Starts as EMPTY and is reassigned as a whole by create, delete and update.
     */
    private var clientInformation = ClientInformation.EMPTY

    override suspend fun createClientInformation(
        platform: Platform,
        appVersion: String,
        osVersion: String,
        osName: String,
        manufacturer: String,
        modelName: String,
        appId: Int
    ): Result<ClientInformation> {
        // copy keeps any fields not passed here from the current value instead of resetting them.
        clientInformation = clientInformation.copy(
            platform = platform,
            appVersion = appVersion,
            osVersion = osVersion,
            osName = osName,
            manufacturer = manufacturer,
            modelName = modelName,
            appId = appId
        )
        return Result.success(clientInformation)
    }

    override suspend fun deleteClientInformation(): Result<Unit> {
        clientInformation = ClientInformation.EMPTY
        return Result.success(Unit)
    }

    override suspend fun getClientInformation(): Result<ClientInformation> {
        return Result.success(clientInformation)
    }

    override suspend fun updateClientInformation(clientInformation: ClientInformation): Result<Unit> {
        // Replaces the stored value as given, with no merging with the previous fields.
        this.clientInformation = clientInformation
        return Result.success(Unit)
    }

    companion object {
        /**
         * Shared instance whose stored value is common to every caller that uses it.
         */
        val INSTANCE: ClientInformationRepository = ClientInformationRepositoryImpl()
    }
}
