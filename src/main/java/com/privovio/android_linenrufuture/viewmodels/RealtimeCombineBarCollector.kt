/*
 * Forwards each real-time combined bar item to the view model's subChartEventFlow as a
 * SixMinuteSubChartEvent.OnRealTime event; each emit returns only after that flow's emit returns.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeCombineBarData
import kotlinx.coroutines.flow.FlowCollector

class RealtimeCombineBarCollector(private val model: SixMinuteKViewModel) :
    FlowCollector<SixKRealtimeCombineBarData> {
    override suspend fun emit(value: SixKRealtimeCombineBarData) {
        model.subChartEventFlow.emit(SixMinuteSubChartEvent.OnRealTime(value))
    }
}
