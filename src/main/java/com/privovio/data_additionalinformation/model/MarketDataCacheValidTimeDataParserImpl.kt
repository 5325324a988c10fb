/*
 * Converts both ways between raw string fields and a MarketDataCacheValidTime, with positions 0
 * expired time, 1 commodity type name and 2 start time. A missing or non-numeric time becomes 0
 * and a missing name becomes empty. toOrigin writes the same three positions back.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime

@Deprecated(message = "Deprecate at 5.1.0")
internal class MarketDataCacheValidTimeDataParserImpl : DataParser {
    override fun parse(informationRaw: List<String>): AdditionalInformation {
        // For example, ["5","FUT"] gives expired 5, name FUT and start 0.
        return with(informationRaw) {
            val expiredTime = getOrNull(0)?.toLongOrNull() ?: 0L
            val commodityTypeName = getOrNull(1).orEmpty()
            val startTime = getOrNull(2)?.toLongOrNull() ?: 0L
            MarketDataCacheValidTime(commodityTypeName, expiredTime, startTime)
        }
    }

    override fun toOrigin(information: AdditionalInformation): List<String> {
        with(information as MarketDataCacheValidTime) {
            return listOf(
                expiredTime.toString(),
                commodityTypeName,
                startTime.toString()
            )
        }
    }
}
