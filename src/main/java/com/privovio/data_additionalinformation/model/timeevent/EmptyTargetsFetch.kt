/*
 * Yields a successful empty result, used when a commodity type has no targets to fetch.
 */
package com.privovio.data_additionalinformation.model.timeevent

import com.privovio.domain_additionalinformation.data.AdditionalInformation

class EmptyTargetsFetch {
    suspend operator fun invoke() = Result.success(emptyList<AdditionalInformation>())
}
