/*
 * Wraps one sixty-minute candle as chart highlight data: six labelled prices plus power index and
 * timestamp, each read from it at construction.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruSixtyMinuteK

/**
 * 精準六十分必須指標
 * @param data 六十分線圖資料
 */
data class AccurateSixtyHighlightShowData(private val data: LinEnruSixtyMinuteK) :
    BaseSixtyHighlightShowData {
    /**
     * Six entries in fixed order: open, high, low, close, 20 MA, 100 MA.
     */
    override val highlightInformationList: List<HighlightInformation> = listOf(
        HighlightInformation.Open(data.open),
        HighlightInformation.High(data.high),
        HighlightInformation.Low(data.low),
        HighlightInformation.Close(data.close),
        HighlightInformation.TwentyMa(data.ma20),
        HighlightInformation.HundredMa(data.ma100)
    )
    override val powerIndex: Double = data.powerIndex
    /**
     * Always the candle's own time, unlike the day version, where a caller may override it.
     */
    override val timestamp: Long = data.timestamp
}
