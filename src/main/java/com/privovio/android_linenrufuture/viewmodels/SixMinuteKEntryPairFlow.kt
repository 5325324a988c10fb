/*
 * Adapts a flow of six-minute K DTOs into pairs of a bar entry and its DTO. Each collection of
 * this flow collects the source again.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.github.mikephil.charting.data.BarEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class  SixMinuteKEntryPairFlow(private val source : Flow<LinEnRuSixMinuteKDTO>) : Flow<Pair<BarEntry, LinEnRuSixMinuteKDTO>> {

    override suspend fun collect(collector: FlowCollector<Pair<BarEntry, LinEnRuSixMinuteKDTO>>) {
        source.collect {
            // The x position comes from the DTO's kData index and y is fixed at 0, so index 7
            // becomes an entry at (7.0, 0.0).
            val entry = BarEntry(it.kData.index.toFloat(), 0f)
            collector.emit(entry to it)
        }

    }


}
