/*
 * Holds one sixty-minute candlestick bar, each field tagged with the column it is read from. The
 * bar carries a signal timestamp, open, high, low and close prices, a new three-price line, a
 * power indicator and the MA20 and MA100 values. No field has a default, so every column value
 * must be supplied when one is built.
 */
package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

@Information(typeName = LinEnruSixtyMinuteK.TYPE_NAME,
    version = 1)
@Source(kClasses = [LinEnruSixtyMinuteK::class])
data class LinEnruSixtyMinuteK(
    @ParseInfo(columnName = "訊號時間") @TargetParam val timestamp: Long,
    @ParseInfo(columnName = "開盤價") val open: Double,
    @ParseInfo(columnName = "最高價") val high: Double,
    @ParseInfo(columnName = "最低價") val low: Double,
    @ParseInfo(columnName = "收盤價") val close: Double,
    @ParseInfo(columnName = "新三價線") val newThreePriceLine: Double,
    @ParseInfo(columnName = "力道指標") val powerIndex: Double,
    @ParseInfo(columnName = "MA20") val ma20: Double,
    @ParseInfo(columnName = "MA100") val ma100: Double
) : AdditionalInformation() {

    companion object {
        const val TYPE_NAME = "LinEnruSixtyMinuteK"
    }

    override fun compareTo(other: AdditionalInformation): Int {
        return when (other) {
            is LinEnruSixtyMinuteK -> {
                // Bars of this type order by timestamp, which is also the target parameter, so
                // 1000 against 2000 gives -1. Comparing with any other record kind defers to the
                // base class ordering.
                timestamp.compareTo(other.timestamp)
            }
            else -> super.compareTo(other)
        }
    }

}
