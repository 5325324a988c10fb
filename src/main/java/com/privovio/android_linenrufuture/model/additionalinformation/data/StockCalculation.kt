/*
 * Holds one real-time stock quote for a commodity key, each field tagged with the column it is
 * read from. The quote carries the last trade price, change and change ratio, volumes, open, high
 * and low, bid-side and ask-side totals, turnover, buy and sell prices, a trade-side flag and the
 * trade time. The commodity key is the target parameter. Records of this type order by their
 * transmission serial number rather than by trade time, and other record kinds use the base
 * ordering.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 股票交易計算
 */
@Commodity("StockCommodity")
@Information(typeName = StockCalculation.TYPE_NAME,
    version = 1)
@Source(kClasses = [StockCalculation::class])
data class StockCalculation(
    @TargetParam
    @ParseInfo(columnName = "標的")
    val commKey : String,

    @ParseInfo(columnName = "索引")
    val index : Int,

    @ParseInfo(columnName = "傳輸序號")
    val serialNumber : Long,

    /**
     * 即時成交價
     */
    @ParseInfo(columnName = "即時成交價")
    val strikePrice : Double,

    /**
     * 漲跌
     */
    @ParseInfo(columnName = "漲跌")
    val change : Double,

    /**
     * 漲跌幅
     */
    @ParseInfo(columnName = "漲跌幅")
    val changeRatio : Double,

    /**
     * 即時成交量
     */
    @ParseInfo(columnName = "即時成交量")
    val volume : Long,

    @ParseInfo(columnName = "開盤價")
    val open : Double,

    @ParseInfo(columnName = "最高價")
    val high : Double,

    @ParseInfo(columnName = "最低價")
    val low : Double,

    /**
     * 內盤總量
     */
    @ParseInfo(columnName = "內盤總量")
    val totalBidVolume : Long,

    /**
     * 外盤總量
     */
    @ParseInfo(columnName = "外盤總量")
    val totalAskVolume : Long,

    @ParseInfo(columnName = "成交金額")
    val turnOverAmount : Double,

    /**
     * 累計成交量
     */
    @ParseInfo(columnName = "累計成交量")
    val totalVolume : Long,

    /**
     * 成交委買價
     */
    @ParseInfo(columnName = "成交委買價")
    val buyPrice : Double,

    /**
     * 成交委賣價
     */
    @ParseInfo(columnName = "成交委賣價")
    val sellPrice : Double,

    /**
     * 累計成交總額
     */
    @ParseInfo(columnName = "累計成交總額")
    val totalTransactionAmount : Long,

    /**
     * 內外盤旗標
     */
    @ParseInfo(columnName = "內外盤旗標")
    val transactionForm : Int,

    @ParseInfo(columnName = "交易時間")
    val timestamp : Long
) : AdditionalInformation() {
    companion object {
        const val TYPE_NAME = "StockCalculation"
    }

    override fun compareTo(other: AdditionalInformation): Int {
        return when (other) {
            is StockCalculation -> {
                // Serial numbers alone decide the order: 105 against 98 gives 1 and equal numbers
                // give 0. Two quotes with the same serial therefore compare equal even if their
                // prices or times differ.
                when {
                    serialNumber > other.serialNumber -> 1
                    serialNumber == other.serialNumber -> 0
                    serialNumber < other.serialNumber -> -1
                    else -> super.compareTo(other)
                }
            }
            else -> super.compareTo(other)
        }
    }
}
