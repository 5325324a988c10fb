/*
 * Holds one bar's power index with its position and time. It is built from either a day-K record
 * or a futures calculation target, and the target carries no index, so it gets NaN. Getters derive
 * the magnitude and a color chosen by sign.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import kotlin.math.abs

/**
 * 單根功力指標資料物件
 */
data class DayKPowerIndexDataDTO(
    val index: Int,
    val powerIndex: Double,
    val timeStamp: Long,
) {
    constructor(index: Int, dayK: LinEnRuDayK) : this(
        index = index,
        powerIndex = dayK.powerIndex,
        timeStamp = dayK.timestamp,
    )

    /**
     * NaN marks a bar with no power index.
     */
    constructor(index: Int, data: AccumulateFuturesCalculationTarget) : this(
        index = index,
        powerIndex = Double.NaN,
        timeStamp = data.dealTimeInMillis,
    )

    val powerIndexAbsValue: Double
        get() = abs(powerIndex)

    val showColorResourceId: Int
        get() {
            // NaN fails both comparisons below, so without this check it would fall through to
            // grey.
            if(powerIndex.isNaN()) return R.color.white
            return when {
                powerIndex > 0 -> R.color.stock_up_color
                powerIndex < 0 -> R.color.stock_down_color
                else -> R.color.grey_106112128
            }
        }
}
