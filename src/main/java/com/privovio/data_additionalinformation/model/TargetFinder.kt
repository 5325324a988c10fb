package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * The target (key) of an information, or null when it has none.
 */
interface TargetFinder {
    fun getTarget(information: AdditionalInformation): String?
}
