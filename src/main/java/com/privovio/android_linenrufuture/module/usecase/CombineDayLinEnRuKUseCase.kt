package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuDayKDTO
import kotlinx.coroutines.flow.StateFlow

/**
 * Every output is a StateFlow, so a new collector gets the latest value at once. subscribe and
 * unsubscribe bracket updates.
 */
interface CombineDayLinEnRuKUseCase {
    val accumulateDayKData: StateFlow<LinEnRuDayKDTO?>

    val allDayKData: StateFlow<List<LinEnRuDayKDTO>>

    val packedDayKData: StateFlow<List<LinEnRuDayKDTO>>

    val realtimeDayKData: StateFlow<LinEnRuDayKDTO?>

    fun subscribe()

    fun unsubscribe()
}
