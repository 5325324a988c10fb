/*
 * Base type for additional-information records; its compareTo returns OLD_DATA (-1) for every
 * argument unless a subclass overrides it.
 */
package com.privovio.domain_additionalinformation.data

open class AdditionalInformation: Comparable<AdditionalInformation> {

    override fun compareTo(other: AdditionalInformation): Int {
        return OLD_DATA
    }

    companion object{
        const val OLD_DATA = -1
        const val THE_SAME = 0
        const val NEW_DATA = 1
    }
}
