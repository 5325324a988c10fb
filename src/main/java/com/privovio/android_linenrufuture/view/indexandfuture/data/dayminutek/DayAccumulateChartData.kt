package com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek

import com.github.mikephil.charting.data.CandleEntry

/**
 * 日累計對應k線資料
 */
data class DayAccumulateChartData(
    val index: Float,
    val kChartEntry: CandleEntry,
    val timeStamp: Long,
)
