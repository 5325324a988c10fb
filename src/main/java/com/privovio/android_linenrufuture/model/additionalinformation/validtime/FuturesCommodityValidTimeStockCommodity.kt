/*
 * Defines the CommodityValidTime record for the FuturesCommodity kind, tagged by the Commodity and
 * Information annotations with its type name and version 1. Its six fields override the base class
 * properties and are forwarded unchanged to the CommodityValidTime constructor.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.validtime

import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.domain_additionalinformation.data.CommodityValidTime

/**
 * FuturesCommodity類型CommodityValidTime資料.
 */
@Commodity("FuturesCommodity")
@Information(
    typeName = FuturesCommodityValidTimeStockCommodity.TYPE_NAME,
    version = 1
)
/**
 * Times are Long values; CommodityValidDate converts them to Date as epoch milliseconds.
 */
data class FuturesCommodityValidTimeStockCommodity(
    override val commKey: String,
    override val expiredTime: Long,
    override val startTime: Long,
    override val openTime: Long,
    override val closeTime: Long,
    override val liquidateTime: Long
) : CommodityValidTime(
    commKey = commKey,
    expiredTime = expiredTime,
    startTime = startTime,
    openTime = openTime,
    closeTime = closeTime,
    liquidateTime = liquidateTime
) {
    companion object {
        /**
         * Fed to the Information annotation above, so it must stay a compile-time constant.
         */
        const val TYPE_NAME = "CommodityValidTime<FuturesCommodity>"
    }
}
