/*
 * Maps each whole list of six-minute K items into one SixKPackedCombineBarData. It holds
 * strong-gap and power-index bar series, timestamp entries and raw timestamps, all with x equal to
 * list position, together with the input list itself. Every emission builds new lists, so earlier
 * results are not changed by later ones.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKPackedCombineBarData
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.flow.FlowCollector

class PackedCombineBarMapCollector(
    private val collector: FlowCollector<SixKPackedCombineBarData>
) : FlowCollector<List<LinEnRuSixMinuteKDTO>> {

    /**
     * Rebuilt for every list. An empty list yields empty bar series and empty timestamp lists.
     */
    override suspend fun emit(value: List<LinEnRuSixMinuteKDTO>) {
        val strongGapEntries = ArrayList<BarEntry>()
        val powerIndexEntries = ArrayList<BarEntry>()
        val timeStampsList = ArrayList<Long>()
        val timestampEntryList = ArrayList<TimestampEntry>()
        // The lambda fills the four lists in position order, so entry i in each describes
        // value[i], with x as the list position.
        val valueColorsList =
            value.mapIndexed { index, item ->
                val idx = index.toFloat()
                // The bar height is the absolute gap value. For example, position 3 with
                // gapAbsValue 1.5 gives BarEntry(3f, 1.5f).
                val strongEntry =
                    BarEntry(
                        idx,
                        (item.strongGapDataDTO.gapAbsValue).toFloat()
                    )
                strongGapEntries.add(strongEntry)
                val powerIndexEntry =
                    BarEntry(
                        idx,
                        (item.powerIndexDataDTO.powerIndexAbsValue).toFloat()
                    )
                powerIndexEntries.add(powerIndexEntry)
                // The timestamp comes from kData, but x stays the list position and not
                // kData.index.
                val timeStamp = item.kData.timeStamp
                timeStampsList.add(timeStamp)
                // Carries the same x as the bars, along with the item's isDailyFirst flag and
                // timestamp.
                val timestampEntry = TimestampEntry(
                    idx, item.isDailyFirst, timeStamp
                )
                timestampEntryList.add(timestampEntry)
            }
        // rawDtoData is the list that was received, so its order matches every series built above.
        val result =
            SixKPackedCombineBarData(
                rawDtoData = value,
                strongGapEntries = strongGapEntries,
                powerIndexEntries = powerIndexEntries,
                timeEntries = timestampEntryList,
                timeStampList = timeStampsList
            )
        // Suspends until downstream has handled this list.
        collector.emit(result)
    }
}
