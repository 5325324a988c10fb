package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.github.mikephil.charting.data.CandleEntry

/**
 * 60分鐘累計圖表資料資料類別。
 *
 * @property index 索引。
 * @property kChartEntry K線entry資料。
 * @property timeStamp 時間戳。
 */
data class SixtyAccumulateChartData(
    val index: Float,
    val kChartEntry: CandleEntry,
    val timeStamp: Long
)
