/*
 * Reads the stored client information by delegating to the repository, with no logic of its own.
 */
package com.privovio.domain_user_behavior.usecase.clientinformation

import com.privovio.domain_user_behavior.data.ClientInformation
import com.privovio.domain_user_behavior.exception.ClientInformationNotFoundException
import com.privovio.domain_user_behavior.repository.ClientInformationRepository

class GetClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository,
) {
    @Throws(ClientInformationNotFoundException::class)
    suspend operator fun invoke(): Result<ClientInformation> {
        return clientInformationRepository.getClientInformation()
    }
}
