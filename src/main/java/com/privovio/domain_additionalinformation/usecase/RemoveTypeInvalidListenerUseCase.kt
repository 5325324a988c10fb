/*
 * Detaches a TypeInvalidListener from the cache-validity repository by passing it straight to
 * removeListener.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.model.TypeInvalidListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationCacheValidRepository

/**
 * Marked deprecated, so any use raises a compiler warning.
 */
@Deprecated("Deprecate at 5.1.0")
class RemoveTypeInvalidListenerUseCase(
    private val repository: AdditionalInformationCacheValidRepository
) {
    fun invoke(listener: TypeInvalidListener) {
        repository.removeListener(listener)
    }
}
