package com.privovio.android_linenrufuture.module.usecase

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget
import kotlinx.coroutines.flow.Flow

/**
 * Generic over bar type T. onRealtime gives single bars and onPacked gives lists, while the
 * accumulate flow keeps one type whatever T is (null while no bar is accumulating).
 */
interface LinEnRuKUseCase<T> {
    fun onRealtime(): Flow<T>

    fun onPacked(): Flow<List<T>>

    fun onAccumulateFutureCalculation(): Flow<AccumulateFuturesCalculationTarget?>

    fun subscribe()

    fun unsubscribe()
}
