/*
 * Holds one futures calculation record for a single commodity, with each property tied to a column
 * name by ParseInfo and commKey marked as the target. Records of this type are ordered by their
 * transmission serial number alone; comparing with any other AdditionalInformation falls back to
 * the base class.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.common_additionalinformation.Commodity
import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

@Commodity("FuturesCommodity")
@Information(typeName = FuturesCalculationTarget.TYPE_NAME, version = 1)
@Source(kClasses = [FuturesCalculationTarget::class])
@StabilityInferred(parameters = 0)
data class FuturesCalculationTarget(
    @ParseInfo(columnName = "標的")
    @TargetParam
    val commKey: String,

    @ParseInfo(columnName = "索引")
    val index: Int,

    @ParseInfo(columnName = "傳輸序號")
    val serialNumber: Long,

    @ParseInfo(columnName = "即時成交價")
    val dealPrice: Double,

    @ParseInfo(columnName = "漲跌")
    val change: Double,

    @ParseInfo(columnName = "漲跌幅")
    val changeRate: Double,

    @ParseInfo(columnName = "開盤價")
    val open: Double,

    @ParseInfo(columnName = "最高價")
    val high: Double,

    @ParseInfo(columnName = "最低價")
    val low: Double,

    @ParseInfo(columnName = "累計成交總額")
    val totalTransactionAmount: Long,

    @ParseInfo(columnName = "即時成交量")
    val volume: Long,

    @ParseInfo(columnName = "均價")
    val averagePrice: Double,

    @ParseInfo(columnName = "分均價")
    val minuteTickAveragePrice: Long,

    @ParseInfo(columnName = "交易時間")
    val dealTimeInMillis: Long
): AdditionalInformation() {

    /**
     * Compares only serialNumber, so 5 versus 7 gives -1. Two records with the same serial give 0
     * even when their prices differ, although the data class equals still tells them apart.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is FuturesCalculationTarget) {
            when {
                serialNumber > other.serialNumber -> 1
                serialNumber < other.serialNumber -> -1
                else -> 0
            }
        } else {
            // Any other AdditionalInformation subtype is ordered by the base class's rule.
            super.compareTo(other)
        }
    }

    companion object {
        /**
         * Kept const so it can be passed to the Information annotation.
         */
        const val TYPE_NAME = "FuturesCalculation"
    }

}
