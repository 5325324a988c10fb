/*
 * Turns an accumulated futures value into day-highlight data, with the timestamp taken from
 * dealTimeInMillis unless another value is given. The close value comes from dealPrice, and there
 * is no power index.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget

/**
 * 日高亮資訊提供者實作
 * @property data 累計資料
 * @property timestamp 時間
 */
data class AccumulateDayHighlightShowData(
    val data: AccumulateFuturesCalculationTarget,
    override val timestamp: Long = data.dealTimeInMillis
) : BaseDayHighlightShowData {

    /**
     * Built once at construction, in the fixed order open, high, low, close.
     */
    override val highlightInformationList: List<HighlightInformation> =
        listOf(
            HighlightInformation.Open(
                data.open
            ),
            HighlightInformation.High(
                data.high
            ),
            HighlightInformation.Low(
                data.low
            ),
            HighlightInformation.Close(
                data.dealPrice
            )
        )

    override val powerIndex: Double? = null
}
