package com.privovio.android_linenrufuture.module.usecase.forum;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends until the follow state is known, then yields a boxed Boolean.
 */
public interface GetHasFollowEnRuUseCase {

    @Nullable
    Object invoke(@NotNull Continuation<? super Boolean> continuation);

}
