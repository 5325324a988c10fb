/*
 * Forwards each packed combined chart item to the view model's kChartEventFlow as an OnPacked
 * event; each emit returns only after that flow's emit returns.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKCombinedChartData
import kotlinx.coroutines.flow.FlowCollector

class CombinedChartCollector(private val model: SixMinuteKViewModel) :
    FlowCollector<SixKCombinedChartData> {
    override suspend fun emit(value: SixKCombinedChartData) {
        model.kChartEventFlow.emit(SixMinuteKcChartEvent.OnPacked(data = value))
    }
}
