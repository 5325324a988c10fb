package com.privovio.android_linenrufuture.model.additionalinformation.data

import androidx.compose.runtime.internal.StabilityInferred
import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 *
 * 一筆特定商品期貨計算完成時所產生的 K 棒。
 * Information：標記此資訊為哪一類型的資訊。typeName 標示資料型態，version 代表每次資料更新時所累加的值。
 * Source：來源參數填寫一個至多個此資訊是由哪一個或多個 computational 加工產生，產生規則一般而言須串接資料來源的 Computational class 名稱。
 * ParseInfo：用來定義：
 *   1.如何將一個與此資料 model 名稱相符的 json object 讀取欄位填值轉換成此 data class 的 property
 *   2. 如何將此 data class 的 property 值轉換成 json object。
 * 其中 TargetParam 用來定義這個值是屬於哪一個商品標的。可為任一類型，例如: String, Int, Long, Double, Float ... 等。
 *
 * @property commKey 商品代碼
 * @property average 均價
 * @property pre24HourPrice 前24H價格
 * @property index 索引
 * @property minuteInterval 時間間隔
 * @property open 開盤價
 * @property high 最高價
 * @property low 最低價
 * @property changeRange 漲跌幅
 * @property intervalTotalVolume 區間成交總量
 * @property close 收盤價
 * @property accumulateTotalVolume 累積成交總量
 * @property timestamp 時間
 * @property seqNo 傳輸序號
 * @property intervalTotalPrice 區間成交總額
 * @property totalPrice 累計成交總額
 */
@Information(typeName = FutureCommodityCandlestickTick.TYPE_NAME, version = 1)
@Source(kClasses = [FuturesCalculationTarget::class])
@StabilityInferred(parameters = 0)
data class FutureCommodityCandlestickTick(
    @ParseInfo(columnName = "標的")
    @TargetParam
    val commKey: String,

    @ParseInfo(columnName = "均價")
    val average: Double?,

    @ParseInfo(columnName = "前24h價格")
    val pre24HourPrice: Double,

    @ParseInfo(columnName = "索引")
    val index: Long,

    @ParseInfo(columnName = "時間間隔")
    val minuteInterval: Long,

    @ParseInfo(columnName = "開盤價")
    val open: Double,

    @ParseInfo(columnName = "最高價")
    val high: Double,

    @ParseInfo(columnName = "最低價")
    val low: Double,

    @ParseInfo(columnName = "漲跌幅")
    val changeRange: Double,

    @ParseInfo(columnName = "區間成交總量")
    val intervalTotalVolume: Long,

    @ParseInfo(columnName = "收盤價")
    val close: Double,

    @ParseInfo(columnName = "累積成交總量")
    val accumulateTotalVolume: Long,

    @ParseInfo(columnName = "時間")
    val timestamp: Long,

    @ParseInfo(columnName = "傳輸序號")
    val seqNo: Long,

    @ParseInfo(columnName = "區間成交總額")
    val intervalTotalPrice: Double,

    @ParseInfo(columnName = "累計成交總額")
    val totalPrice: Double
): AdditionalInformation() {

    /**
     * Ticks are ordered by seqNo alone and every other field is ignored. Two ticks with equal
     * seqNo compare as 0 even when data-class equality says they differ.
     */
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is FutureCommodityCandlestickTick) {
            when {
                // This compares instead of subtracting because seqNo is Long and the result is
                // Int. For example, 7 vs 5 gives 1 and 5 vs 7 gives -1.
                seqNo > other.seqNo -> 1
                seqNo < other.seqNo -> -1
                else -> 0
            }
        } else {
            // Any other AdditionalInformation type falls back to the base class ordering.
            super.compareTo(other)
        }
    }

    companion object {
        const val TYPE_NAME = "CandlestickChartTick<FuturesCommodity,FuturesTick>"
    }

}
