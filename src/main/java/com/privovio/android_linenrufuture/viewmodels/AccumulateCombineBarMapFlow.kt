/*
 * Adapts an upstream flow of single six-minute K items into a cold flow of accumulate combine bar
 * data, and does no work until something collects it.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateCombineBarData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each latest six-minute K item from [flow] into [SixKAccumulateCombineBarData].
 */
class AccumulateCombineBarMapFlow(
    private val flow: Flow<LinEnRuSixMinuteKDTO>
) : Flow<SixKAccumulateCombineBarData> {

    override suspend fun collect(collector: FlowCollector<SixKAccumulateCombineBarData>) {
        // Each collect call builds its own collector, so every collector drives its own upstream
        // subscription.
        flow.collect(AccumulateCombineBarMapCollector(collector))
    }
}
