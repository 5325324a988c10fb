package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Pair every subscribe with an unsubscribe. interruptAccumulateK is a separate call from both.
 */
public interface AccumulateRealtimeKUseCase {
   @NotNull
   Flow<AccumulateFuturesCalculationTarget> getFlowAccumulateFutureCalculation();

   void interruptAccumulateK();

   void subscribe();

   void unsubscribe();
}
