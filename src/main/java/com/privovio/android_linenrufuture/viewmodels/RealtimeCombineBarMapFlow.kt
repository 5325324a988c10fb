/*
 * Adapts a flow of single latest six-minute K items into a cold flow of realtime combine bar data.
 * Each item is mapped through a RealtimeCombineBarMapCollector created fresh for every collect
 * call.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeCombineBarData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO

/**
 * Maps each latest six-minute K item from [flow] into [SixKRealtimeCombineBarData].
 */
class RealtimeCombineBarMapFlow(
    private val flow: Flow<LinEnRuSixMinuteKDTO>
) : Flow<SixKRealtimeCombineBarData> {

    override suspend fun collect(collector: FlowCollector<SixKRealtimeCombineBarData>) {
        flow.collect(RealtimeCombineBarMapCollector(collector))
    }
}
