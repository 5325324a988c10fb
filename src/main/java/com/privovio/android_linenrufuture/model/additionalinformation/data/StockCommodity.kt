/*
 * Holds one stock commodity record with its reference symbol, name, reference price, limit-up and
 * limit-down prices, and open and close times, each mapped by @ParseInfo to a column header. It
 * extends AdditionalInformation, marks commKey with @TargetParam, and is registered by
 * @Information and @Commodity under TYPE_NAME.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 個股商品
 */
@Information(typeName = StockCommodity.TYPE_NAME, version = 1)
@Commodity(StockCommodity.TYPE_NAME)
data class StockCommodity(

    /**
     * 標的
     */
    @TargetParam
    @ParseInfo(columnName = "標的")
    val commKey: String,

    /**
     * 商品名稱
     */
    @ParseInfo(columnName = "商品名稱")
    val commName: String,

    /**
     * 參考價
     */
    @ParseInfo(columnName = "參考價")
    val settlementPrice: Double,

    /**
     * 漲停價
     */
    @ParseInfo(columnName = "漲停價")
    val limitUp: Double,

    /**
     * 跌停價
     */
    @ParseInfo(columnName = "跌停價")
    val limitDown: Double,

    /**
     * 開盤時間
     */
    @ParseInfo(columnName = "開盤時間")
    val openTime: Long,

    /**
     * 收盤時間
     */
    @ParseInfo(columnName = "收盤時間")
    val closeTime: Long,
) : AdditionalInformation() {

    companion object {
        /**
         * This must be a const, since annotation arguments have to be compile-time constants. Both
         * class annotations read it, so changing it changes both registrations together.
         */
        const val TYPE_NAME = "StockCommodity"
    }
}
