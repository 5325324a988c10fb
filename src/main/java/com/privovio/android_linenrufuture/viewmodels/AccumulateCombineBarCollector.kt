/*
 * Forwards each accumulating combined bar item to the view model's subChartEventFlow as a
 * SixMinuteSubChartEvent.OnAccumulating event; each emit returns only after that flow's emit
 * returns.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateCombineBarData
import kotlinx.coroutines.flow.FlowCollector

class AccumulateCombineBarCollector(private val model: SixMinuteKViewModel) :
    FlowCollector<SixKAccumulateCombineBarData> {
    override suspend fun emit(value: SixKAccumulateCombineBarData) {
        model.subChartEventFlow.emit(SixMinuteSubChartEvent.OnAccumulating(value))
    }
}
