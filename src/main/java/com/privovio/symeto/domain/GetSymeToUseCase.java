package com.privovio.symeto.domain;

import com.privovio.symeto.domain.entities.SymeTo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GetSymeToUseCase {
    /**
     * Resolves to one SymeTo, not a list, through the continuation.
     */
    @Nullable
    Object invoke(@NotNull String autorization, boolean needRefresh, @NotNull Continuation<? super SymeTo> continuation);
}
