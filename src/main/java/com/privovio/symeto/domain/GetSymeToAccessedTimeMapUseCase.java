/*
 * The compiled form of a Kotlin suspend call: given an authorization string, it resolves through
 * the continuation to a map from SymeTo.Id to SymeTo.AccessedTime.
 */
package com.privovio.symeto.domain;

import com.privovio.symeto.domain.entities.SymeTo;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetSymeToAccessedTimeMapUseCase {
    @Nullable
    Object invoke(@NotNull String authorization, @NotNull Continuation<? super Map<SymeTo.Id, SymeTo.AccessedTime>> continuation);
}
