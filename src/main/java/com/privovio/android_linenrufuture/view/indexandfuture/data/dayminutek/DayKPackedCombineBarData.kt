package com.privovio.android_linenrufuture.view.indexandfuture.data.dayminutek

import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuDayKDTO
import com.github.mikephil.charting.data.BarEntry

/**
 * radio線 + 功力指標 (期權計算cb)
 */
data class DayKPackedCombineBarData(
    val rawDtoData: List<LinEnRuDayKDTO>,
    val powerIndexEntries: List<BarEntry>,
    val timeStampList: List<Long>,
)
