/*
 * Removes stored client information with a single repository call that takes no arguments.
 */
package com.privovio.domain_user_behavior.usecase.clientinformation

import com.privovio.domain_user_behavior.repository.ClientInformationRepository

class DeleteClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository,
) {
    /**
     * The repository's Result is returned as is, so failures are handled by the caller.
     */
    suspend operator fun invoke(): Result<Unit> {
        return clientInformationRepository.deleteClientInformation()
    }
}
