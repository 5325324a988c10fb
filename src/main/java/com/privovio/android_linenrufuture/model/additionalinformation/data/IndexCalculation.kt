/*
 * Holds one index snapshot as an AdditionalInformation data class whose constructor properties
 * each carry a @ParseInfo column name, with commKey marked @TargetParam. It lists itself as its
 * own @Source class. Instances are ordered against each other by timestamp, and any other subtype
 * falls back to the base comparison.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

@Information(version = 1, typeName = IndexCalculation.TYPE_NAME)
@Commodity("IndexCommodity")
@Source(
    kClasses = [
        IndexCalculation::class
    ]
)
data class IndexCalculation(

    @ParseInfo(columnName = "標的")
    @TargetParam
    val commKey: String,

    @ParseInfo(columnName = "索引")
    val index: Int,

    @ParseInfo(columnName = "傳輸序號")
    val seqNo: Long,

    @ParseInfo(columnName = "即時成交價")
    val strikePrice: Double,

    @ParseInfo(columnName = "漲跌")
    val change: Double,

    @ParseInfo(columnName = "漲跌幅")
    val changeRatio: Double,

    @ParseInfo(columnName = "開盤價")
    val open: Double,

    @ParseInfo(columnName = "最高價")
    val high: Double,

    @ParseInfo(columnName = "最低價")
    val low: Double,

    @ParseInfo(columnName = "累計成交總額")
    val totalTransactionAmount: Long,

    @ParseInfo(columnName = "跌停家數")
    val floorQuantity: Long,

    @ParseInfo(columnName = "漲停家數")
    val ceilingQuantity: Long,

    @ParseInfo(columnName = "上漲家數")
    val upQuantity: Long,

    @ParseInfo(columnName = "下跌家數")
    val downQuantity: Long,

    @ParseInfo(columnName = "交易時間")
    val timestamp: Long,

    ) : AdditionalInformation() {

    /**
     * Example: timestamps 100 and 200 give -1, 200 against 100 gives 1, and equal timestamps give
     * 0 even when prices differ, so two records that compare as 0 may still differ under the data
     * class equals.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        // An argument that is not an IndexCalculation goes to AdditionalInformation.compareTo, so
        // lists of mixed subtypes compare by the base rule.
        return if (other is IndexCalculation) {
            when {
                timestamp > other.timestamp -> 1
                timestamp < other.timestamp -> -1
                else -> 0
            }
        } else super.compareTo(other)
    }

    companion object {
        const val TYPE_NAME = "IndexCalculation"
    }

}
