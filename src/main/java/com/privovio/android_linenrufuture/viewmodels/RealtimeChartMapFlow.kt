/*
 * Presents a DTO flow as a flow of real-time chart data: every call to collect collects the source
 * again and routes each DTO through RealtimeChartMapCollector before it reaches the given
 * collector.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeChartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RealtimeChartMapFlow(private val flow: Flow<LinEnRuSixMinuteKDTO>) :
    Flow<SixKRealtimeChartData> {
    override suspend fun collect(collector: FlowCollector<SixKRealtimeChartData>) {
        flow.collect(RealtimeChartMapCollector(collector))
    }

}
