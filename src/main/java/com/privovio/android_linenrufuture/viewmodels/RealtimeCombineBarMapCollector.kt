/*
 * Turns each single six-minute K item into a pair of realtime bars, one for the strong gap and one
 * for the power index. Both bars sit at the item's own bar index and carry the color resource that
 * each DTO supplies.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.PowerIndexViewData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKStrongGapViewData
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.flow.FlowCollector

class RealtimeCombineBarMapCollector(
    private val collector: FlowCollector<SixKRealtimeCombineBarData>
) : FlowCollector<LinEnRuSixMinuteKDTO> {

    override suspend fun emit(newItem: LinEnRuSixMinuteKDTO) {
        // Both bars share this x, which comes from the item's own index rather than any list
        // position, so an item with index 42 yields bars at x 42.
        val latestIndex = newItem.kData.index.toFloat()
        val strongGap =
            SixKStrongGapViewData(
                index = latestIndex,
                barEntry =
                    BarEntry(
                        latestIndex,
                        (newItem.strongGapDataDTO.gapAbsValue).toFloat()

                    ),
                newItem.strongGapDataDTO.showColorResourceId
            )
        val powerIndex =
            PowerIndexViewData(
                index = latestIndex,
                barEntry =
                    BarEntry(
                        latestIndex,
                        (newItem.powerIndexDataDTO.powerIndexAbsValue).toFloat()
                    ),
                newItem.powerIndexDataDTO.showColorResourceId
            )
        // There is one payload per upstream item, and nothing is buffered or merged with earlier
        // items.
        val barData = SixKRealtimeCombineBarData(
            powerIndexData = powerIndex,
            strongGapData = strongGap
        )
        collector.emit(barData)
    }
}
