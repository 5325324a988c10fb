/*
 * Updates client information with the same fields and order that the create use case uses, and
 * passes them directly to the repository.
 */
package com.privovio.domain_user_behavior.usecase.clientinformation

import com.privovio.domain_user_behavior.data.Platform
import com.privovio.domain_user_behavior.repository.ClientInformationRepository

class UpdateClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository,
) {
    suspend operator fun invoke(
        sessionId: String,
        platform: Platform,
        appVersion: String,
        osVersion: String,
        device: String
    ): Result<Unit> {
        // This returns Result<Unit> rather than the record, so callers learn only whether the
        // update succeeded and must re-read to see the stored values.
        return clientInformationRepository.updateClientInformation(
            sessionId,
            platform,
            appVersion,
            osVersion,
            device
        )
    }
}
