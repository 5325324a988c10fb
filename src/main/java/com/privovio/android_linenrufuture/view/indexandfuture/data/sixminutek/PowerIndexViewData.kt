package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.github.mikephil.charting.data.BarEntry

/**
 * 功率指標Chart用
 * index : x軸
 * barEntry : 要在Chart上顯示的資訊
 * showColorResourceId : 顯示顏色
 */
data class PowerIndexViewData(
    val index: Float,
    val barEntry: BarEntry,
    val showColorResourceId: Int
)
