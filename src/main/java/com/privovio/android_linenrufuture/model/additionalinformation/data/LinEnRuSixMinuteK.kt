package com.privovio.android_linenrufuture.model.additionalinformation.data

import com.privovio.common_additionalinformation.Information
import com.privovio.common_additionalinformation.ParseInfo
import com.privovio.common_additionalinformation.Source
import com.privovio.common_additionalinformation.TargetParam
import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * @param avAtr 平均波動範圍
 * @param atr 波動範圍
 * @param maAtr460 ma_atr 波動範圍均線
 * @param up up
 * @param nAtr 標準化波動範圍
 * @param ceiling 天花板
 * @param floor 地板
 * @param strongPivot 轉強點
 * @param weakPivot 轉弱點
 * @param bullLine 牛線
 * @param bearLine 熊線
 * @param boxBullLine 雙箱牛線
 * @param boxBearLine 雙箱熊線
 * @param newThreePriceLine 新三價線
 * @param powerIndex 力道指標
 * @param shortTermTrend 短趨勢線
 * @param longTermTrend 長趨勢線
 * @param strongIndex 強勢指標
 * @param weakIndex 弱勢指標
 * @param strongLine 強勢線
 * @param reverseLine 翻轉線
 * @param bullLight 牛燈
 * @param bearLight 熊燈
 * @param stringSide 強勢
 * @param power 力道
 */
@Information(typeName = LinEnRuSixMinuteK.TYPE_NAME,version = 1)
@Source(kClasses = [LinEnRuSixMinuteK::class])
data class LinEnRuSixMinuteK(
        @ParseInfo(columnName = "訊號時間")
        @TargetParam
        val timestamp : Long,
        @ParseInfo(columnName = "開盤價")
        val open: Double,
        @ParseInfo(columnName = "最高價")
        val high: Double,
        @ParseInfo(columnName = "最低價")
        val low: Double,
        @ParseInfo(columnName = "收盤價")
        val close: Double,
        @ParseInfo(columnName = "AV_ATR")
        val avAtr: Double,
        @ParseInfo(columnName = "ATR")
        val atr: Double,
        @ParseInfo(columnName = "MaATR460")
        val maAtr460: Double,
        @ParseInfo(columnName = "Up")
        val up: Double,
        @ParseInfo(columnName = "N_ATR")
        val nAtr: Double,
        @ParseInfo(columnName = "天花板")
        val ceiling: Double,
        @ParseInfo(columnName = "地板")
        val floor: Double,
        @ParseInfo(columnName = "轉強點")
        val strongPivot: Double,
        @ParseInfo(columnName = "轉弱點")
        val weakPivot: Double,
        @ParseInfo(columnName = "牛線")
        val bullLine: Double,
        @ParseInfo(columnName = "熊線")
        val bearLine: Double,
        @ParseInfo(columnName = "雙箱牛線")
        val boxBullLine: Double,
        @ParseInfo(columnName = "雙箱熊線")
        val boxBearLine: Double,
        @ParseInfo(columnName = "新三價線")
        val newThreePriceLine: Double,
        @ParseInfo(columnName = "力道指標")
        val powerIndex: Double,
        @ParseInfo(columnName = "短趨勢線")
        val shortTermTrend: Double,
        @ParseInfo(columnName = "長趨勢線")
        val longTermTrend: Double,
        @ParseInfo(columnName = "強勢指標")
        val strongIndex: Double,
        @ParseInfo(columnName = "弱勢指標")
        val weakIndex: Double,
        @ParseInfo(columnName = "強勢線")
        val strongLine: Double,
        @ParseInfo(columnName = "翻轉線")
        val reverseLine: Double,
        @ParseInfo(columnName = "牛燈")
        val bullLight: Double,
        @ParseInfo(columnName = "熊燈")
        val bearLight: Double,
        @ParseInfo(columnName = "強勢")
        val stringSide: Double,
        @ParseInfo(columnName = "力道")
        val power: Double,
        @ParseInfo(columnName = "期貨態度燈號")
        val futureAttitude: Double,
        @ParseInfo(columnName = "火焰燈號")
        val fireSign: Double,
        @ParseInfo(columnName = "冰塊燈號")
        val iceSign: Double,
) : AdditionalInformation() {
    // Orders bars of this type by timestamp only, so two bars with the same timestamp compare as 0
    // even when their prices differ. The caller's argument is the base type, so only a check with
    // `is` makes the timestamp comparison possible.
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is LinEnRuSixMinuteK) {
            // Long.compareTo gives ascending order, with earlier bars first. It avoids
            // subtraction, so timestamps far apart cannot overflow the result.
            timestamp.compareTo(other.timestamp)
        } else {
            // When the other item is a different type, its timestamp is not used and the base
            // class decides the order.
            super.compareTo(other)
        }
    }

    companion object {
        const val TYPE_NAME = "LinEnruSixMinuteK"
    }
}
