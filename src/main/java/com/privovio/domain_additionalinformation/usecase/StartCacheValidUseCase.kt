/*
 * Calls start on the cache-valid repository and returns its value unchanged; StopCacheValidUseCase
 * calls the matching stop.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.repository.AdditionalInformationCacheValidRepository

@Deprecated(message = "Deprecate at 5.1.0")
class StartCacheValidUseCase(private val repository: AdditionalInformationCacheValidRepository) {
    operator fun invoke() = repository.start()
}
