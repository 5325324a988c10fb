package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.entity.FuturesAttitude;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetFuturesAttitudeUseCase {
   /**
    * Suspends before handing back the Flow, so even getting the stream needs a coroutine.
    */
   @Nullable
   Object invoke(@NotNull Continuation<? super Flow<FuturesAttitude>> continuation);
}
