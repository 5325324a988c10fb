package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.github.mikephil.charting.data.BarEntry

/**
 * 六分k bar圖 join 小紅綠 or 小藍的bar
 * @param index bar資料位於哪個索引值
 * @param strongGapBarEntry 六分k積累小紅綠的bar資料
 * @param powerIndexBarEntry 六分k積累小藍的bar資料
 */
data class SixKAccumulateCombineBarData(
    val index : Int,
    val strongGapBarEntry : BarEntry,
    val powerIndexBarEntry : BarEntry
)
