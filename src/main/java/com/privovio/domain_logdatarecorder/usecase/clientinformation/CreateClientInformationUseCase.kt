/*
 * Forwards client details to ClientInformationRepository.createClientInformation and returns its
 * Result unchanged, adding no logic of its own.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.data.information.Platform
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

class CreateClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository
) {
    /**
     * sdkVersion is passed on as the repository's osVersion. Every argument is passed by name, so
     * changing the parameter order here does not change which value goes where.
     */
    suspend operator fun invoke(
        platform: Platform,
        appId: Int,
        appVersion: String,
        sdkVersion: String,
        osName: String,
        manufacturer: String,
        modelName: String
    ): Result<ClientInformation> = clientInformationRepository.createClientInformation(
        platform = platform,
        appVersion = appVersion,
        osVersion = sdkVersion,
        osName = osName,
        manufacturer = manufacturer,
        modelName = modelName,
        appId = appId
    )
}
