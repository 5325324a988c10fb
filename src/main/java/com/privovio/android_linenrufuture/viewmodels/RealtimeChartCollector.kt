/*
 * Forwards each real-time chart item to the view model's kChartEventFlow as an OnRealTime event;
 * each emit returns only after that flow's emit returns.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeChartData
import kotlinx.coroutines.flow.FlowCollector

class RealtimeChartCollector(private val model: SixMinuteKViewModel) :
    FlowCollector<SixKRealtimeChartData> {
    override suspend fun emit(value: SixKRealtimeChartData) {
        model.kChartEventFlow.emit(SixMinuteKcChartEvent.OnRealTime(value))
    }
}
