/*
 * Forwards each packed combined bar item to the view model's subChartEventFlow as a
 * SixMinuteSubChartEvent.OnPacked event; each emit returns only after that flow's emit returns.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKPackedCombineBarData
import kotlinx.coroutines.flow.FlowCollector

class PackedCombineBarCollector(private val model: SixMinuteKViewModel) :
    FlowCollector<SixKPackedCombineBarData> {
    override suspend fun emit(value: SixKPackedCombineBarData) {
        model.subChartEventFlow.emit(SixMinuteSubChartEvent.OnPacked(value))
    }
}
