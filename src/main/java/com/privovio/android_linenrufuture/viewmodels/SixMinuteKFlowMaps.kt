package com.privovio.android_linenrufuture.viewmodels

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import kotlinx.coroutines.flow.Flow

// The six-minute K view model's mappings from the use case's DTOs to chart data, each a cold flow
// over the mapping flow beside it.

internal fun Flow<LinEnRuSixMinuteKDTO>.mapAccumulateChart() = AccumulateChartMapFlow(this)

internal fun Flow<LinEnRuSixMinuteKDTO>.mapRealtimeChart() = RealtimeChartMapFlow(this)

internal fun Flow<List<LinEnRuSixMinuteKDTO>>.mapCombinedChart(model: SixMinuteKViewModel) =
    CombinedChartMapFlow(this, model)

internal fun Flow<List<LinEnRuSixMinuteKDTO>>.mapPackedCombineBar() = PackedCombineBarMapFlow(this)

internal fun Flow<LinEnRuSixMinuteKDTO>.mapRealtimeCombineBar() = RealtimeCombineBarMapFlow(this)

internal fun Flow<LinEnRuSixMinuteKDTO>.mapAccumulateCombineBar() = AccumulateCombineBarMapFlow(this)

internal fun Flow<LinEnRuSixMinuteKDTO>.mapEmptyPowerIndex() = SixMinuteKEntryPairFlow(this)

internal fun Flow<List<LinEnRuSixMinuteKDTO>>.mapHighlightShowData() = SixMinuteKHighlightListFlow(this)
