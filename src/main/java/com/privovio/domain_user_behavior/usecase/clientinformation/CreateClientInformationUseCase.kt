/*
 * Creates client information for a session by passing the session id, platform, app version, OS
 * version and device to the repository in the same order.
 */
package com.privovio.domain_user_behavior.usecase.clientinformation

import com.privovio.domain_user_behavior.data.ClientInformation
import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.repository.ClientInformationRepository

/**
 * Unlike the other client information use cases, this one exposes the repository as a public
 * property, so callers can reach it directly.
 */
class CreateClientInformationUseCase(
    val clientInformationRepository: ClientInformationRepository,
) {
    /**
     * The created ClientInformation or a failure comes back from the repository unchanged.
     */
    suspend operator fun invoke(
        sessionId: String,
        platform: Platform,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<ClientInformation> = clientInformationRepository.createClientInformation(
            sessionId,
            platform,
            appVersion,
            osVersion,
            device
        )
}
