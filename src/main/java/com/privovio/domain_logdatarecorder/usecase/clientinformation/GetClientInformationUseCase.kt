/*
 * Reads the recorded client information from the repository and hands back the repository's Result
 * as it is, success or failure.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

class GetClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository
) {
    suspend operator fun invoke(): Result<ClientInformation> =
        clientInformationRepository.getClientInformation()
}
