/*
 * Ties the CommodityValidTime fields to the StockCommodity commodity type at information version
 * 1. Every constructor value is passed unchanged to the base class.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.domain_additionalinformation.data.CommodityValidTime

/**
 * 商品有效時間
 */
@Commodity("StockCommodity")
@Information(version = 1, typeName = CommodityValidTimeStockCommodity.TYPE_NAME)
data class CommodityValidTimeStockCommodity(
    override val commKey: String,
    override val expiredTime: Long,
    override val startTime: Long,
    override val openTime: Long,
    override val closeTime: Long,
    override val liquidateTime: Long
) : CommodityValidTime(
    commKey,
    expiredTime,
    startTime,
    openTime,
    closeTime,
    liquidateTime
) {

    companion object {
        const val TYPE_NAME = "CommodityValidTime<StockCommodity>"
    }
}
