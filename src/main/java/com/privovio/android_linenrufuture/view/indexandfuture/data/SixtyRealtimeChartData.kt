package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

/**
 * 60分新增Bar圖表資料資料類別。
 *
 * @property index 60分k索引。
 * @property kChartEntry K線entry資料。
 * @property twentyMaLineEntry 20日線entry資料。
 * @property hundredMaLineEntry 100日線entry資料。
 * @property timeStamp 時間戳。
 */
data class SixtyRealtimeChartData(
    val index: Float,
    val kChartEntry: CandleEntry,
    val twentyMaLineEntry: Entry,
    val hundredMaLineEntry: Entry,
    val timeStamp: Long
)
