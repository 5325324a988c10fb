package com.privovio.android_linenrufuture.model.entity

import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.TargetParam

/**
 * 交易資料
 */
data class AccumulateFuturesCalculationTarget(
    /**
     * 律動的資料項目
     */
    @TargetParam
    @ParseInfo(columnName = "標的")
    val commKey: String,

    @ParseInfo(columnName = "索引")
    val index: Int,

    @ParseInfo(columnName = "傳輸序號")
    val serialNumber: Long,

    @ParseInfo(columnName = "即時成交價")
    val dealPrice: Double,

    /**
     * 漲跌
     */
    @ParseInfo(columnName = "漲跌")
    val change: Double,

    /**
     * 漲跌幅
     */
    @ParseInfo(columnName = "漲跌幅")
    val changeRate: Double,

    /**
     * 開盤價
     */
    @ParseInfo(columnName = "開盤價")
    val open: Double,

    /**
     * 最高價
     */
    @ParseInfo(columnName = "最高價")
    val high: Double,

    /**
     * 最低價
     */
    @ParseInfo(columnName = "最低價")
    val low: Double,

    /**
     * 成交量
     * 單Tick成交量
     */
    val accumulateTickVolume: Long,

    /**
     * 累計成交總額
     */
    @ParseInfo(columnName = "累計成交總額")
    val totalTransactionAmount: Long,

    /**
     * 交易時間
     */
    @ParseInfo(columnName = "交易時間")
    val dealTimeInMillis: Long
) {
    /**
     * 製作
     */
    constructor(futureCalculation: FuturesCalculationTarget) : this(
        commKey = futureCalculation.commKey,
        index = futureCalculation.index,
        serialNumber = futureCalculation.serialNumber,
        dealPrice = futureCalculation.dealPrice,
        change = 0.0,
        changeRate = 0.0,
        open = futureCalculation.dealPrice,
        high = futureCalculation.dealPrice,
        low = futureCalculation.dealPrice,
        accumulateTickVolume = futureCalculation.volume.toLong(),
        totalTransactionAmount = futureCalculation.totalTransactionAmount,
        dealTimeInMillis = futureCalculation.dealTimeInMillis
    )

}
