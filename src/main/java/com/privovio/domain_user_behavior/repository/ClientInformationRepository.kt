package com.privovio.domain_user_behavior.repository

import com.privovio.domain_user_behavior.data.ClientInformation
import com.privovio.domain_user_behavior.data.Platform

/**
 * An interface represents create/read/update/delete client information.
 */
interface ClientInformationRepository {
    /**
     * A method to initiate client information.
     * @param sessionId The initialized session ID.
     * @param platform The type of platform.
     * @param appVersion Application version.
     * @param osVersion The version of the operating system.
     * @param device The type of device.
     * @return Client information.
     */
    suspend fun createClientInformation(
        sessionId: String,
        platform: Platform,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<ClientInformation>

    /**
     * A method to read client information.
     * @return Client information.
     */
    suspend fun getClientInformation(): Result<ClientInformation>

    /**
     * A method to update session ID and version.
     * @param sessionId The updated session ID.
     * @param platform The type of platform.
     * @param appVersion Application version.
     * @param osVersion The version of the operating system.
     * @param device The type of device.
     * @return If update success. Otherwise failure.
     */
    suspend fun updateClientInformation(
        sessionId: String,
        platform: Platform,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<Unit>

    /**
     * A method to delete stored client information.
     * @return If delete success. Otherwise failure.
     */
    suspend fun deleteClientInformation(): Result<Unit>
}
