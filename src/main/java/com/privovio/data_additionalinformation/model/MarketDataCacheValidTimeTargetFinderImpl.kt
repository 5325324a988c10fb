/*
 * Uses a market data cache valid time's commodity type name as its target; the cast throws
 * ClassCastException for any other information type.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime

@Deprecated(message = "Deprecate at 5.1.0")
internal class MarketDataCacheValidTimeTargetFinderImpl : TargetFinder {
    override fun getTarget(information: AdditionalInformation): String {
        return (information as MarketDataCacheValidTime).commodityTypeName
    }
}
