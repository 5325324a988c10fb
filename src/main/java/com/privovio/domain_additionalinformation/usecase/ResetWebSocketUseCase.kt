/*
 * Asks the repository to reset its web socket in a synchronous call that returns nothing.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

class ResetWebSocketUseCase(
    private val repository: AdditionalInformationRepository
) {
    fun invoke() {
        repository.resetWebSocket()
    }
}
