/*
 * Exposes the repository's web-socket state as a StateFlow, so a collector gets the current value
 * at once and then later updates.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.websocket.WebSocketState
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlinx.coroutines.flow.StateFlow

class GetWebSocketStateUseCase(
    private val repository: AdditionalInformationRepository
) {
    fun invoke(): StateFlow<WebSocketState> = repository.getWebSocketState()
}
