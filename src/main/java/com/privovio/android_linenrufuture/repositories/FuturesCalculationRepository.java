/*
 * Contract for futures calculation data: each subscriber, typed on calculation target and
 * commodity, is registered with subscribeFuture and removed singly with unSubscribe or all
 * together with unsubscribeAll.
 */
package com.privovio.android_linenrufuture.repositories;

import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCalculationTarget;
import com.privovio.android_linenrufuture.model.additionalinformation.data.FuturesCommodity;
import com.privovio.android_linenrufuture.model.additionalinformation.subscribers.CalculationRepositorySubscriber;

import org.jetbrains.annotations.NotNull;

public interface FuturesCalculationRepository {
    void subscribeFuture(@NotNull CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity> subscriber);

    void unSubscribe(@NotNull CalculationRepositorySubscriber<FuturesCalculationTarget, FuturesCommodity> subscriber);

    /**
     * Drops every registered subscriber at once, so a caller needs no references to them, unlike
     * unSubscribe.
     */
    void unsubscribeAll();
}
