/*
 * One gap bar: its x index, the bar entry, and the color resource used to draw it.
 */
package com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek

import com.github.mikephil.charting.data.BarEntry

data class SixKStrongGapViewData(
    val index: Float,
    val barEntry: BarEntry,
    val showColorResourceId: Int,
)
