/*
 * Converts both ways between the raw string fields of a commodity valid time message and a
 * CommodityValidTime. parse reads each field from a fixed position. A missing or non-numeric time
 * becomes 0 and a missing key becomes empty. The result then goes through the open mapTo hook,
 * which subclasses can override to return other information. toOrigin writes the fields back in
 * the same positions.
 */
package com.privovio.data_additionalinformation.model

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.CommodityValidTime

open class CommodityValidTimeDataParserImpl : DataParser {
    override fun parse(informationRaw: List<String>): AdditionalInformation {
        // Positions are 0 expired, 1 close, 2 key, 3 start, 4 open, 5 liquidate. For example,
        // ["100","200","K","300"] gives expired 100, close 200, key K, start 300, and open and
        // liquidate 0.
        return mapTo(with(informationRaw) {
            val commKey = getOrNull(2).orEmpty()
            val expiredTime = getOrNull(0)?.toLongOrNull() ?: 0L
            val startTime = getOrNull(3)?.toLongOrNull() ?: 0L
            val openTime = getOrNull(4)?.toLongOrNull() ?: 0L
            val closeTime = getOrNull(1)?.toLongOrNull() ?: 0L
            val liquidateTime = getOrNull(5)?.toLongOrNull() ?: 0L
            CommodityValidTime(
                commKey,
                expiredTime,
                startTime,
                openTime,
                closeTime,
                liquidateTime
            )
        })
    }

    open fun mapTo(commodityValidTime: CommodityValidTime): AdditionalInformation {
        return commodityValidTime
    }

    override fun toOrigin(information: AdditionalInformation): List<String> {
        // The cast throws ClassCastException for other information types, and the list order must
        // mirror the positions parse reads.
        with(information as CommodityValidTime) {
            return listOf(
                expiredTime.toString(),
                closeTime.toString(),
                commKey,
                startTime.toString(),
                openTime.toString(),
                liquidateTime.toString(),
            )
        }
    }
}
