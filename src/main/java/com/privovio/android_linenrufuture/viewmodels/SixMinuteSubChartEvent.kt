/*
 * Closed set of updates for the six-minute sub chart, mirroring the main chart's packed, real-time
 * and accumulating cases with combined bar payloads, but without a loading state.
 */
package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKPackedCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeCombineBarData

/**
 * Each case is a data class, so two events are equal when their payloads are equal.
 */
sealed class SixMinuteSubChartEvent {

    data class OnPacked(val data : SixKPackedCombineBarData) : SixMinuteSubChartEvent()

    data class OnRealTime(val data : SixKRealtimeCombineBarData) : SixMinuteSubChartEvent()

    data class OnAccumulating(val data: SixKAccumulateCombineBarData) : SixMinuteSubChartEvent()
}
