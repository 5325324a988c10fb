/*
 * On a successful list result, each item is resolved to a target through the repository, and those
 * targets are subscribed with a listener that ignores time events. The same result is returned,
 * and failures pass through without any repository call.
 */
package com.privovio.domain_additionalinformation.extension

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.model.NoOpTimeEventListenerImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import kotlin.reflect.KClass

internal suspend fun Result<List<AdditionalInformation>>.onSuccessGet(
    repository: AdditionalInformationRepository,
    typeKClass: KClass<*>
): Result<List<AdditionalInformation>> {
    return this.onSuccess { results ->
        val ids = results.mapNotNull {
            repository.findTarget(typeKClass, it)
        }
        // Subscribing is skipped when nothing resolved, for example an empty list or every
        // findTarget call returning null.
        if (ids.isNotEmpty()) {
            repository.subscribe(
                listener = NoOpTimeEventListenerImpl,
                typeKClass = typeKClass,
                targets = ids
            )
        }
    }
}
