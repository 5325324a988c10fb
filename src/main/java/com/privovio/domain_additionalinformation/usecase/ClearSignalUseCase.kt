/*
 * Forwards a clear-signal request for a list of channel names, not a type class, to the
 * repository, with either every ClearType constant or caller-chosen payloads.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.ClearType
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

class ClearSignalUseCase constructor(
    private val repository: AdditionalInformationRepository
) {

    /**
     * Sends all ClearType values, in declaration order.
     */
    suspend operator fun invoke(channels: List<String>) {
        repository.onClearSignal(
            channels,
            payloads = ClearType.values().toList()
        )
    }

    /**
     * Payloads may be any objects; the caller's list is passed to the repository as given.
     */
    suspend operator fun invoke(channels: List<String>, payloads: List<Any>) {
        repository.onClearSignal(
            channels,
            payloads = payloads
        )
    }
}
