/*
 * Turns each single six-minute K item into one SixKAccumulateCombineBarData. Its two bars sit at
 * the item's kData.index, and the result is passed straight to the downstream collector.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateCombineBarData
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.flow.FlowCollector

class AccumulateCombineBarMapCollector(
    private val collector: FlowCollector<SixKAccumulateCombineBarData>
) : FlowCollector<LinEnRuSixMinuteKDTO> {

    /**
     * Both bars are placed at x = kData.index with height 0f. For example, index 7 gives two
     * BarEntry(7f, 0f).
     */
    override suspend fun emit(newItem: LinEnRuSixMinuteKDTO) {
        val latestIndex = newItem.kData.index.toFloat()
        val strongGap =
            BarEntry(
                latestIndex,
                0f,
            )
        val powerIndex =
            BarEntry(
                newItem.kData.index.toFloat(),
                0f,
            )
        // The index goes from Int to Float and back. This is exact only up to 16,777,216 (2^24).
        val barData = SixKAccumulateCombineBarData(
            index = latestIndex.toInt(),
            strongGapBarEntry = strongGap,
            powerIndexBarEntry =
            powerIndex
        )
        // Suspends until the downstream collector has handled this item.
        collector.emit(barData)
    }
}
