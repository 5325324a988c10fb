/*
 * Forwards each accumulating six-minute K chart item to the view model's kChartEventFlow as an
 * OnAccumulating event; each emit here returns only after that flow's emit returns.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateChartData
import kotlinx.coroutines.flow.FlowCollector

class AccumulateChartCollector(private val model: SixMinuteKViewModel) :
    FlowCollector<SixKAccumulateChartData> {
    override suspend fun emit(value: SixKAccumulateChartData) {
        model.kChartEventFlow.emit(SixMinuteKcChartEvent.OnAccumulating(value))
    }
}
