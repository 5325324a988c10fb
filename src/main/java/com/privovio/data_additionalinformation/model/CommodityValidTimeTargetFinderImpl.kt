/*
 * Uses a commodity valid time's commodity key as its target; the cast throws for any other
 * information type.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime

internal class CommodityValidTimeTargetFinderImpl : TargetFinder {
    override fun getTarget(information: AdditionalInformation): String {
        return (information as CommodityValidTime).commKey
    }
}
