/*
 * Holds one day's price candle (open, high, low, close) with its indicator values (new three-price
 * line, power index, MA20, MA100) as an AdditionalInformation subtype. Instances compare by their
 * timestamp, which is also the TargetParam property.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 日K線資料
 * @param timestamp 日期時間戳
 * @param high 最高價
 * @param low 最低價
 * @param close 收盤價
 * @param open 開盤價
 * @param newThreePriceLine 新三價線
 * @param powerIndex 力道指標
 * @param ma20 20日均線
 * @param ma100 100日均線
 */
@Information(typeName = LinEnRuDayK.TYPE_NAME, version = 1)
@Source(kClasses = [LinEnRuDayK::class])
data class LinEnRuDayK(
    @ParseInfo("訊號時間")
    @TargetParam
    val timestamp: Long,
    @ParseInfo("開盤價")
    val open: Double,
    @ParseInfo("最高價")
    val high: Double,
    @ParseInfo("最低價")
    val low: Double,
    @ParseInfo("收盤價")
    val close: Double,
    @ParseInfo("新三價線")
    val newThreePriceLine: Double,
    @ParseInfo("力道指標")
    val powerIndex: Double,
    @ParseInfo("MA20")
    val ma20: Double,
    @ParseInfo("MA100")
    val ma100: Double
) : AdditionalInformation() {

    /**
     * Orders LinEnRuDayK records by timestamp only, so two records with equal timestamps compare
     * as 0 even if their prices differ; any other subtype falls back to the base comparison.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return when (other) {
            is LinEnRuDayK -> {
                when {
                    // Explicit greater and less checks return exactly 1, -1 or 0, so no Long
                    // difference is narrowed to Int; e.g. timestamps 100 vs 200 give -1.
                    this.timestamp > other.timestamp -> {
                        1
                    }
                    this.timestamp < other.timestamp -> {
                        -1
                    }
                    else -> 0
                }
            }
            else -> super.compareTo(other)
        }
    }

    companion object {

        const val TYPE_NAME = "LinEnruDayK"
    }
}
