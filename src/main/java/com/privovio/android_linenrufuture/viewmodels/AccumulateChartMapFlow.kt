/*
 * Presents a DTO flow as a flow of accumulate chart data: every call to collect collects the
 * source again and routes each DTO through AccumulateChartMapCollector before it reaches the given
 * collector.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateChartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccumulateChartMapFlow(private val flow: Flow<LinEnRuSixMinuteKDTO>) :
    Flow<SixKAccumulateChartData> {
    override suspend fun collect(collector: FlowCollector<SixKAccumulateChartData>) {
        flow.collect(AccumulateChartMapCollector(collector))
    }
}
