/*
 * Holds strong and weak K values with an index and timestamp. They come from a six-minute K
 * record, or from a futures calculation target whose K values are set to NaN. The gap is strong
 * minus weak and is recomputed on every read. The color is chosen from the gap's sign once, at
 * construction.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import kotlin.math.abs

data class StrongGapDataDTO(
    val index: Int,
    /**
     * 強勢 K 值
     */
    val strongIndex: Double,
    /**
     * 弱勢 K 值
     */
    val weakIndex: Double,
    val timeStamp: Long,
) {
    constructor(
        index: Int,
        sixMinuteK: LinEnRuSixMinuteK
    ) : this(
        index = index,
        strongIndex = sixMinuteK.strongIndex,
        weakIndex = sixMinuteK.weakIndex,
        timeStamp = sixMinuteK.timestamp
    )

    /**
     * Both K values become NaN here, so the gap is NaN and the color resolves to grey.
     */
    constructor(
        index: Int,
        sixMinuteK: AccumulateFuturesCalculationTarget
    ) : this(
        index = index,
        strongIndex = Double.NaN,
        weakIndex = Double.NaN,
        timeStamp = sixMinuteK.dealTimeInMillis
    )

    /**
     * Example: strong 70.0 and weak 55.0 give 15.0, with an absolute value of 15.0; a NaN on
     * either side gives NaN.
     */
    val gapShowValue: Double
        get() = strongIndex - weakIndex

    val gapAbsValue: Double
        get() = abs(gapShowValue)

    /**
     * Evaluated once at construction, and, being declared in the body, left out of equals,
     * hashCode and toString. Missing values map to grey here, unlike white in
     * SixPowerIndexDataDTO, and a zero gap maps to white.
     */
    val showColorResourceId: Int = when {
        strongIndex.isNaN() || weakIndex.isNaN() -> R.color.grey_106112128
        gapShowValue > 0.0 -> R.color.stock_up_color
        gapShowValue < 0.0 -> R.color.stock_down_color
        else -> R.color.white
    }
}
