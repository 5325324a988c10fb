/*
 * Adapts a flow of six-minute K lists into a cold flow of packed combine bar data. Each collect
 * call subscribes upstream once through a new PackedCombineBarMapCollector, and nothing runs
 * before that.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKPackedCombineBarData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO

/**
 * Maps each list of six-minute K data from [flow] into [SixKPackedCombineBarData].
 */
class PackedCombineBarMapFlow(
    private val flow: Flow<List<LinEnRuSixMinuteKDTO>>
) : Flow<SixKPackedCombineBarData> {

    override suspend fun collect(collector: FlowCollector<SixKPackedCombineBarData>) {
        flow.collect(PackedCombineBarMapCollector(collector))
    }
}
