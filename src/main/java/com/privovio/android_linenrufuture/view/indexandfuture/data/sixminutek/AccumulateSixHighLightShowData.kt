/*
 * Combines one accumulate futures target with the latest indicator line values into six-minute-K
 * highlight data. The prices and lines go into a fixed-order highlight list, and the light and
 * index fields are left as NaN.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.view.indexandfuture.data.HighlightInformation

data class AccumulateSixHighLightShowData(
    override val index: Int,
    val data: AccumulateFuturesCalculationTarget,
    val lastBullHorn: Double,
    val lastBearHand: Double,
    val lastBoxBullLine: Double,
    val lastBoxBearLine: Double,
    val lastStrongLine: Double,
    val lastReverseLine: Double,
) : BaseSixHighLightShowData {
    /**
     * The order is fixed: open, high, low and close come first, with close taken from dealPrice.
     * Then come bear before bull, box bear before box bull, and finally power and reverse.
     */
    override val highlightInformationList: List<HighlightInformation> = listOf(
        HighlightInformation.Open(data.open),
        HighlightInformation.High(data.high),
        HighlightInformation.Low(data.low),
        HighlightInformation.Close(data.dealPrice),
        HighlightInformation.Bear(lastBearHand),
        HighlightInformation.Bull(lastBullHorn),
        HighlightInformation.BearBox(lastBoxBearLine),
        HighlightInformation.BullBox(lastBoxBullLine),
        HighlightInformation.Power(lastStrongLine),
        HighlightInformation.Reverse(lastReverseLine)
    )
    /**
     * Accumulate data carries no light or index values, so these stay NaN. NaN compares unequal to
     * every value, itself included, so callers must test with isNaN.
     */
    override val bullLight = Double.NaN
    override val bearLight = Double.NaN
    override val strongIndex = Double.NaN
    override val weakIndex = Double.NaN
    override val powerIndex = Double.NaN
    override val showTimestamp = data.dealTimeInMillis
    /**
     * With no light values, the light state is always NONE.
     */
    override val linenruLightState: LinEnruLightState = LinEnruLightState.NONE
    /**
     * These repeat the values already held by the Bull, Bear and Reverse list entries, so readers
     * can get them without searching the list.
     */
    override val bullHorn: Double = lastBullHorn
    override val bearHand: Double = lastBearHand
    override val reverseLine: Double = lastReverseLine
}
