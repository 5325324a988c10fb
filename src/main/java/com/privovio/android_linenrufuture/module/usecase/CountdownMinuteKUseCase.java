package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.view.indexandfuture.data.FutureMarketState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CountdownMinuteKUseCase {
   @NotNull
   Flow<FutureMarketState> futureMarketStateFlow();

   /**
    * Emits Long ticks between startCountdown and stopCountdown. Both control calls suspend.
    */
   @NotNull
   Flow<Long> getCountdownFlow();

   /**
    * countdownTime should use the same unit as the values getCountdownFlow emits.
    */
   @Nullable
   Object startCountdown(long countdownTime, @NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object stopCountdown(@NotNull Continuation<? super Unit> continuation);
}
