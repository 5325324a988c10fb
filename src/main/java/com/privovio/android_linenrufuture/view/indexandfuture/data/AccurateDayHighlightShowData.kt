package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnRuDayK

/**
 * 精準日 k 資料
 * @param dayK 日 k 資料
 * @param timestamp 日 k 時間戳
 */
data class AccurateDayHighlightShowData(
    private val dayK: LinEnRuDayK,
    override val timestamp: Long = dayK.timestamp
) : BaseDayHighlightShowData {
    /** 高亮資訊列表 */
    override val highlightInformationList: List<HighlightInformation> =
        listOf(
            HighlightInformation.Open(dayK.open),
            HighlightInformation.High(dayK.high),
            HighlightInformation.Low(dayK.low),
            HighlightInformation.Close(dayK.close),
            HighlightInformation.TwentyMa(dayK.ma20),
            HighlightInformation.HundredMa(dayK.ma100)
        )

    /** 動能指標 */
    override val powerIndex: Double = dayK.powerIndex
}
