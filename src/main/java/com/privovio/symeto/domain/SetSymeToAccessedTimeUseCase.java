/*
 * The compiled form of a suspend call that takes an authorization string and an array of IDs, and
 * completes with Unit, carrying no data back.
 */
package com.privovio.symeto.domain;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SetSymeToAccessedTimeUseCase {
   @Nullable
   Object invoke(@NotNull String authorization, @NotNull long[] noticeId, @NotNull Continuation<? super Unit> continuation);
}
