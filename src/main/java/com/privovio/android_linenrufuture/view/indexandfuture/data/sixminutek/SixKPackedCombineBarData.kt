package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.github.mikephil.charting.data.BarEntry

/**
 *<p>
 * 「六分鐘K」bar資料
 *</p>
 * @param rawDtoData 原始數據
 * @param timeEntries 時間軸物件
 * @param strongGapEntries 小紅綠們  ； 若要取得[strongGapEntries]的最小最大值，記得 [powerIndexEntries] 和 [strongGapEntries]兩者都有考慮到
 * @param powerIndexEntries 小藍們
 */
data class SixKPackedCombineBarData(
    val rawDtoData : List<LinEnRuSixMinuteKDTO>,
    val strongGapEntries : List<BarEntry>,
    val powerIndexEntries : List<BarEntry>,
    val timeEntries : List<TimestampEntry>,
    val timeStampList: List<Long>
)
