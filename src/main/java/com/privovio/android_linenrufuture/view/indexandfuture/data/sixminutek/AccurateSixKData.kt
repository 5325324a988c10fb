/*
 * Has the same SixKDataBase shape as the accumulate variant, but is filled from a
 * LinEnRuSixMinuteK record that already carries its own line values.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuSixMinuteK

/**
 * 精準六分K物件
 */
data class AccurateSixKData(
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
) :
    SixKDataBase {
    /**
     * Maps the record field for field, except that bullLine becomes bullHorn and bearLine becomes
     * bearHand. The index comes from the caller and is not read from the record.
     */
    constructor(index: Int, sixMinuteK: LinEnRuSixMinuteK) : this(
        timeStamp = sixMinuteK.timestamp,
        index = index,
        open = sixMinuteK.open,
        high = sixMinuteK.high,
        low = sixMinuteK.low,
        close = sixMinuteK.close,
        bullHorn = sixMinuteK.bullLine,
        bearHand = sixMinuteK.bearLine,
        boxBullLine = sixMinuteK.boxBullLine,
        boxBearLine = sixMinuteK.boxBearLine,
        strongLine = sixMinuteK.strongLine,
        reverseLine = sixMinuteK.reverseLine
    )
}
