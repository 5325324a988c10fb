/*
 * Holds one six-minute K bar and its indicator lines in the SixKDataBase shape. The secondary
 * constructor builds it from an accumulate futures target plus line values that the caller has
 * computed elsewhere.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget

data class AccumulateSixKData(
    override val timeStamp: Long,
    override val index: Int,
    override val open: Double,
    override val high: Double,
    override val low: Double,
    override val close: Double,
    override val bullHorn: Double,
    override val bearHand: Double,
    override val boxBullLine: Double,
    override val boxBearLine: Double,
    override val strongLine: Double,
    override val reverseLine: Double
) : SixKDataBase {

    /**
     * The timestamp comes from dealTimeInMillis and close comes from dealPrice. Open, high and low
     * are copied by name, and the six line values pass through unchanged from the arguments, not
     * from data.
     */
    constructor(
        index: Int,
        data: AccumulateFuturesCalculationTarget,
        bullHorn: Double,
        bearHand: Double,
        boxBullLine: Double,
        boxBearLine: Double,
        strongLine: Double,
        reverseLine: Double
    ) : this(
        timeStamp = data.dealTimeInMillis,
        index = index,
        open = data.open,
        high = data.high,
        low = data.low,
        close = data.dealPrice,
        bullHorn = bullHorn,
        bearHand = bearHand,
        boxBullLine = boxBullLine,
        boxBearLine = boxBearLine,
        strongLine = strongLine,
        reverseLine = reverseLine
    )
}
