package com.privovio.android_linenrufuture.repositories;

import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCalculation;
import com.privovio.android_linenrufuture.model.additionalinformation.data.IndexCommodity;
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber;
import com.privovio.android_linenrufuture.model.entity.FuturesAttitude;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Two parts: subscriber registration with index and commodity types, and a one-off suspending
 * attitude query.
 */
public interface IndexCalculationRepository {

    void subscribeIndex( @NotNull CalculationRepositorySubscriber<IndexCalculation, IndexCommodity> subscriber);

    void unSubscribe( @NotNull CalculationRepositorySubscriber<IndexCalculation, IndexCommodity> subscriber);

    /**
     * Drops every subscriber at once, unlike unSubscribe, which removes a single one.
     */
    void unsubscribeAll();

    /**
     * Suspends; a failure comes back inside the Result, not as a thrown exception.
     */
    @Nullable
    Object getFuturesAttitude_IoAF18A( @NotNull Continuation<? super Result<FuturesAttitude>> continuation);
}
