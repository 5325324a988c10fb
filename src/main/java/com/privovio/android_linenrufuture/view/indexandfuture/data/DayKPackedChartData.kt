package com.privovio.android_linenrufuture.view.indexandfuture.data

import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

/**
 * 日 K 圖表資料封裝
 *
 */
data class DayKPackedChartData(
    /**
     * 蠟燭圖
     */
    val kChartList: List<CandleEntry>,
    /**
     * 20MA 線圖
     */
    val twentyMaLineList: List<Entry>,
    /**
     * 100MA 線圖
     */
    val hundredMaLineList: List<Entry>,
    /*
     * 時間軸清單
     */
    val timeStampList: List<Long>
)
