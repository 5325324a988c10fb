package com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek

import com.github.mikephil.charting.data.BarEntry

/**
 * 期權累計卡片-合併Bar d data
 */
data class DayKAccumulateCombineBarData(
    val index: Int,
    val barEntry: BarEntry,
)
