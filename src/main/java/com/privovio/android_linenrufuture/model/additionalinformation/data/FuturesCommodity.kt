/*
 * Holds one immutable row of futures-contract data as a data class extending
 * AdditionalInformation. Each constructor property carries a @ParseInfo column name, and commKey
 * alone is marked @TargetParam. The class-level @Information annotation carries version 1 and the
 * TYPE_NAME constant, while @Commodity carries the same text as a literal. The class has no
 * compareTo of its own, so it keeps the base ordering.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

@Information(version = 1, typeName = FuturesCommodity.TYPE_NAME)
@Commodity("FuturesCommodity")
data class FuturesCommodity(

    @ParseInfo(columnName = "標的")
    @TargetParam
    val commKey: String,

    @ParseInfo(columnName = "交易單位")
    val tradeUnit: Long,

    @ParseInfo(columnName = "進階股票分類")
    val extendCommGroup: String,

    @ParseInfo(columnName = "漲停價")
    val limitUp: Double,

    @ParseInfo(columnName = "跌停價")
    val limitDown: Double,

    @ParseInfo(columnName = "契約種類")
    val commodityKind: String,

    @ParseInfo(columnName = "上市日期")
    val launchDate: Long,

    @ParseInfo(columnName = "下市日期")
    val liquidationDate: Long,

    @ParseInfo(columnName = "交易日")
    val tradeDate: Long,

    @ParseInfo(columnName = "該股票專屬通道碼")
    val commodityChannelNumber: Long,

    @ParseInfo(columnName = "商品名稱")
    val commodityName: String,

    @ParseInfo(columnName = "參考價")
    val settlementPrice: Double,

    @ParseInfo(columnName = "市場別")
    val marketType: String,

    @ParseInfo(columnName = "開盤時間")
    val openTime: Long,

    @ParseInfo(columnName = "收盤時間")
    val closeTime: Long, ) : AdditionalInformation() {

    companion object {
        const val TYPE_NAME = "FuturesCommodity"
    }
}
