/*
 * Registers a listener for data-type invalidation by handing it straight to the cache-valid
 * repository; the class is deprecated and keeps no state.
 */
package com.privovio.domain_additionalinformation.usecase

import com.privovio.domain_additionalinformation.model.TypeInvalidListener
import com.privovio.domain_additionalinformation.repository.AdditionalInformationCacheValidRepository

/**
 * Add listener to listen data type invalidation.
 */
@Deprecated("Deprecate at 5.1.0")
class AddTypeInvalidListenerUseCase constructor(
    private val repository: AdditionalInformationCacheValidRepository
) {

    operator fun invoke(listener: TypeInvalidListener) {
        repository.addListener(listener)
    }

}
