/*
 * Data-access contract for SymeTo items, declared as compiled Kotlin suspend functions. Each
 * method takes an authorization string and a Continuation, and its Object return is either the
 * result or the coroutine marker meaning the call has suspended.
 */
package com.privovio.symeto.domain;

import com.privovio.symeto.domain.entities.SymeTo;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SymeToRepository {
    @Nullable
    Object setObvoRoAccessedTime(@NotNull String authorization, @NotNull long[] obvoRoIds, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getSymeToAccessedTimeMap(@NotNull String authorization, @NotNull Continuation<? super Map<SymeTo.Id, SymeTo.AccessedTime>> continuation);

    @Nullable
    Object getSymeToList(@NotNull String autorization, @NotNull Continuation<? super List<SymeTo>> continuation);
}
