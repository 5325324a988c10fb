package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import kotlin.math.abs

/**
 * 60分鐘動力指標彈窗資料類別。
 *
 * @property index 60分k索引。
 * @property powerIndex 60分鐘動力指標。
 * @property timeStamp 時間戳。
 */
data class SixtyPowerIndexDTO(
    val index: Int,
    val powerIndex: Double,
    val timeStamp: Long
) {
    /**
     * 顯示圖表上彈窗資料。
     *
     * @param index 60分k索引。
     * @param sixtyMinuteK 60分k資料。
     */
    constructor(
        index: Int,
        sixtyMinuteK: LinEnruSixtyMinuteK
    ) : this(index, sixtyMinuteK.powerIndex, sixtyMinuteK.timestamp)

    /**
     * 顯示動力指標彈窗資料（無值）。
     *
     * @param index 60分k索引。
     * @param data 累計期貨計算標的資料。
     */
    constructor(
        index: Int,
        data: AccumulateFuturesCalculationTarget
    ) : this(index, Double.NaN, data.dealTimeInMillis)

    /**
     * 取得動力指標絕對值。
     *
     * @return Double  絕對值。
     */
    val powerIndexAbsValue: Double
        get() = abs(powerIndex)

    /**
     * 取得顯示顏色id。
     *
     * @return @ColorRes  color id。
     */
    fun getShowColorResourceId(): Int {
        // NaN must be tested first: every comparison with NaN is false, so without this it would
        // fall through to the grey zero branch.
        return when {
            // NaN comes from the AccumulateFuturesCalculationTarget constructor, meaning the bar
            // has no power index value.
            powerIndex.isNaN() -> R.color.white
            powerIndex > 0 -> R.color.stock_up_color
            powerIndex < 0 -> R.color.stock_down_color
            else -> R.color.grey_106112128
        }
    }
}
