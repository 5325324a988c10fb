package com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek

import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry

/**
 * 單分k線圖資料物件
 * 幾均線, 高低開收
 */
data class DayKRealtimeChartData(
    val index: Float,
    val kChartEntry: CandleEntry,
    val twentyMaLineEntry: Entry,
    val hundredMaLineEntry: Entry,
    val timeStamp: Long
)
