package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * The target (key) of an information.
 */
interface TargetFinder {
    fun getTarget(information: AdditionalInformation): String
}
