package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import kotlinx.coroutines.flow.StateFlow

/**
 * Sixty-minute counterpart of the day K use case. outputAllDataFlow takes the place of
 * allDayKData, and all outputs are StateFlows.
 */
interface CombineSixtyLinEnRuKUseCase {
    val accumulateSixtyKData: StateFlow<LinEnRuSixtyMinuteKDTO?>

    val outputAllDataFlow: StateFlow<List<LinEnRuSixtyMinuteKDTO>>

    val packedSixtyKData: StateFlow<List<LinEnRuSixtyMinuteKDTO>>

    val realtimeSixtyKData: StateFlow<LinEnRuSixtyMinuteKDTO?>

    fun subscribe()

    fun unsubscribe()
}
