package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.view.indexandfuture.data.FutureMarketState
import kotlinx.coroutines.flow.Flow

interface CountdownMinuteKUseCase {
    fun futureMarketStateFlow(): Flow<FutureMarketState>

    /**
     * Emits Long ticks between startCountdown and stopCountdown. Both control calls suspend.
     */
    val countdownFlow: Flow<Long>

    suspend fun startCountdown(lastTickTimestamp: Long)

    suspend fun stopCountdown()
}
