/*
 * Contract for a commodity valid-time event source: listeners are added or removed directly, while
 * the unfiltered feed is started and stopped through suspend calls.
 */
package com.privovio.android_linenrufuture.repositories;

import com.privovio.android_linenrufuture.repositories.indexcalculation.model.data.CommodityValidTimeEventListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CommodityValidTimeRepository {

    void addListener(@NotNull CommodityValidTimeEventListener listener);

    void removeListener(@NotNull CommodityValidTimeEventListener listener);

    /**
     * Kotlin suspend function seen from Java: the Continuation is the hidden last argument, and
     * the returned Object is either Unit or the coroutine-suspended marker.
     */
    @Nullable
    Object subscribeNonFilter(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object unsubscribeNonFilter(@NotNull Continuation<? super Unit> continuation);
}
