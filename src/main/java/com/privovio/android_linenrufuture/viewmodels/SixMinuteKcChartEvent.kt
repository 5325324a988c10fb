/*
 * Closed set of states for the main six-minute K chart: packed, real-time and accumulating
 * payloads, plus a loading marker that carries no data.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKCombinedChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeChartData

/**
 * Because the class is sealed, a `when` over these four cases needs no else branch.
 */
sealed class SixMinuteKcChartEvent{

    data class OnPacked(val data : SixKCombinedChartData) : SixMinuteKcChartEvent()

    data class OnRealTime(val data : SixKRealtimeChartData) : SixMinuteKcChartEvent()

    data class OnAccumulating(val data: SixKAccumulateChartData) : SixMinuteKcChartEvent()

    /**
     * A singleton, so every loading event is the same instance.
     */
    object OnLoading : SixMinuteKcChartEvent()


}
