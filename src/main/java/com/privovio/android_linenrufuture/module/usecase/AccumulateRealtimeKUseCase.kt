package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import kotlinx.coroutines.flow.Flow

/**
 * Pair every subscribe with an unsubscribe. interruptAccumulateK is a separate call from both.
 */
interface AccumulateRealtimeKUseCase {
    val flowAccumulateFutureCalculation: Flow<AccumulateFuturesCalculationTarget?>

    fun interruptAccumulateK()

    fun subscribe()

    fun unsubscribe()
}
