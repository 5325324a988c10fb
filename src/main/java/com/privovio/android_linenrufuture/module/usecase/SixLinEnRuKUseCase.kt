package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface SixLinEnRuKUseCase {
    val packedSixDataFlow: Flow<List<LinEnRuSixMinuteKDTO>>

    /**
     * Unlike the other outputs this is a MutableStateFlow, so any holder can overwrite the list.
     */
    val allSixDataFlow: MutableStateFlow<List<LinEnRuSixMinuteKDTO>>

    val realtimeSixDataFlow: Flow<LinEnRuSixMinuteKDTO?>

    val accumulateSixDataFlow: Flow<LinEnRuSixMinuteKDTO?>

    val countdownFlow: Flow<Long>

    /**
     * Reports market open state as Booleans, not as the FutureMarketState used elsewhere.
     */
    fun checkIfFutureMarketOpen(): Flow<Boolean>

    fun subscribe()

    fun unsubscribe()
}
