package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.entity.AccumulateFuturesCalculationTarget;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Generic over bar type T. onRealtime gives single bars and onPacked gives lists, while the
 * accumulate flow keeps one type whatever T is.
 */
public interface LinEnRuKUseCase<T> {
   @NotNull
   Flow<T> onRealtime();

   @NotNull
   Flow<List<T>> onPacked();

   @NotNull
   Flow<AccumulateFuturesCalculationTarget> onAccumulateFutureCalculation();

   void subscribe();

   void unsubscribe();
}
