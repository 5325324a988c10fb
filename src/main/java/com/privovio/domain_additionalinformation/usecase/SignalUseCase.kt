/*
 * Fetches signals for the given channels by passing the channels and the cache strategy straight
 * to the repository, returning its per-channel Result unchanged.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.data.Signal
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository

class SignalUseCase(private val repository: AdditionalInformationRepository) {
    suspend operator fun invoke(channels: List<String>, strategy: CacheStrategy): Result<Map<String, List<Signal>>> {
        return repository.getSignal(channels, strategy)
    }
}
