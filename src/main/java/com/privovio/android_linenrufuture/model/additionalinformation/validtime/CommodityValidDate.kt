/*
 * Holds one commodity's valid-time fields as java.util.Date values, built from a
 * CommodityValidTime whose times are Long numbers.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.validtime

import com.privovio.domain_additionalinformation.data.CommodityValidTime
import java.util.Date

data class CommodityValidDate(
    val commKey: String,
    val expiredTime: Date,
    val startTime: Date,
    val openTime: Date,
    val closeTime: Date,
    val liquidateTime: Date
) {
    /**
     * Each Long time goes through Date(long), so it is read as milliseconds since the epoch; for
     * example 0 becomes the epoch instant itself.
     */
    constructor(validTime: CommodityValidTime) : this(
        commKey = validTime.commKey,
        expiredTime = Date(validTime.expiredTime),
        startTime = Date(validTime.startTime),
        openTime = Date(validTime.openTime),
        closeTime = Date(validTime.closeTime),
        liquidateTime = Date(validTime.liquidateTime)
    )
}
