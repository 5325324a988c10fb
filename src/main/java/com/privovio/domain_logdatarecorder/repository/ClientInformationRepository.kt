/*
 * Creates, reads, replaces and deletes a ClientInformation, and each call reports its outcome as a
 * Result.
 */
package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform

interface ClientInformationRepository {
    /**
     * The parameter order differs from that of CreateClientInformationUseCase, which passes every
     * argument by name, so the two orders need not match.
     */
    suspend fun createClientInformation(
        platform: Platform,
        appVersion: String,
        osVersion: String,
        osName: String,
        manufacturer: String,
        modelName: String,
        appId: Int
    ): Result<ClientInformation>

    suspend fun deleteClientInformation(): Result<Unit>

    suspend fun getClientInformation(): Result<ClientInformation>

    suspend fun updateClientInformation(clientInformation: ClientInformation): Result<Unit>
}
