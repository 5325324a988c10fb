package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

/**
 * 60分k圖表打包資料類別。
 *
 * @property kChartList k圖表entry資料列表。
 * @property twentyMaLineList 20日線entry資料列表。
 * @property hundredMaLineList 100日線entry資料列表。
 * @property timeStampList 時間戳資料列表。
 */
data class SixtyPackedChartData(
    val kChartList: List<CandleEntry>,
    val twentyMaLineList: List<Entry>,
    val hundredMaLineList: List<Entry>,
    val timeStampList: List<Long>
)
