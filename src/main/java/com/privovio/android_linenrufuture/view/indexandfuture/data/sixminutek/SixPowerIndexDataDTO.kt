/*
 * Carries one power index value with its position index and timestamp. It is built either from a
 * six-minute K record or from a futures calculation target; the target has no power index, so the
 * value becomes NaN. Bar height and color are then derived from that value on each read.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK
import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import kotlin.math.abs

data class SixPowerIndexDataDTO(
    val index: Int,
    val powerIndex: Double,

    val timeStamp: Long,
) {
    constructor(
        index: Int,
        sixMinuteK: LinEnRuSixMinuteK
    ) : this(
        index = index,
        powerIndex = sixMinuteK.powerIndex,

        timeStamp = sixMinuteK.timestamp
    )

    /**
     * A NaN power index marks that no value exists yet for this deal time.
     */
    constructor(
        index: Int,
        data: AccumulateFuturesCalculationTarget
    ) : this(
        index = index,
        powerIndex = Double.NaN,

        timeStamp = data.dealTimeInMillis
    )

    val powerIndexAbsValue: Double
        get() = abs(powerIndex)


    /**
     * NaN is checked first because every comparison with NaN is false, so it would otherwise fall
     * through to grey; 1.5 gives the up color, -2.0 the down color, and 0.0 or -0.0 grey.
     */
    val showColorResourceId: Int
        get() = when {
            powerIndex.isNaN() -> R.color.white
            powerIndex > 0.0 -> R.color.stock_up_color
            powerIndex < 0.0 -> R.color.stock_down_color
            else -> R.color.grey_106112128
        }
}
