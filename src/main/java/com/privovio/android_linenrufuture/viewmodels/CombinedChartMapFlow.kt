/*
 * Adapts a flow of six-minute K lists into a cold flow of combined chart data. It passes the view
 * model along so that the mapping of each list can read the current chart settings.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKCombinedChartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO

/**
 * Maps each list of six-minute K data from [flow] into [SixKCombinedChartData].
 */
class CombinedChartMapFlow(
    private val flow: Flow<List<LinEnRuSixMinuteKDTO>>,
    private val model: SixMinuteKViewModel
) : Flow<SixKCombinedChartData> {

    override suspend fun collect(collector: FlowCollector<SixKCombinedChartData>) {
        // Each collect call gets its own collector, and the upstream subscription lasts for that
        // call.
        flow.collect(CombinedChartMapCollector(collector, model))
    }
}
