package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.entity.FutureCommodityData;
import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice;
import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The commodity flow is returned directly, but both price flows are obtained by suspending.
 * subscribe and unsubscribe bracket the live feed.
 */
public interface IndexAndFutureUseCase {
   @NotNull
   Flow<FutureCommodityData> getFutureCommodityFlow();

   @Nullable
   Object getFuturePriceFlow(@NotNull Continuation<? super Flow<RealtimeFuturePrice>> continuation);

   @Nullable
   Object getIndexPriceFlow(@NotNull Continuation<? super Flow<RealtimeIndexPrice>> continuation);

   void subscribe();

   void unsubscribe();
}
