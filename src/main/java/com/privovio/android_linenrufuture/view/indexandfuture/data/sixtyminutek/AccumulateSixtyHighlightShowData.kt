/*
 * Adapts one AccumulateFuturesCalculationTarget into highlight display data, copying its time, and
 * its open, high, low and deal price as the close.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixtyminutek

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import com.privovio.android_linenrufuture.view.indexandfuture.data.BaseSixtyHighlightShowData
import com.privovio.android_linenrufuture.view.indexandfuture.data.HighlightInformation

data class AccumulateSixtyHighlightShowData(
    private val data: AccumulateFuturesCalculationTarget
) : BaseSixtyHighlightShowData {
    /**
     * Fixed at NaN rather than derived from data, so any check against it must use isNaN, since
     * NaN never equals itself.
     */
    override val powerIndex: Double = Double.NaN

    override val highlightInformationList: List<HighlightInformation> = listOf(
        HighlightInformation.Open(data.open),
        HighlightInformation.High(data.high),
        HighlightInformation.Low(data.low),
        HighlightInformation.Close(data.dealPrice),
    )

    override val timestamp: Long = data.dealTimeInMillis
}
