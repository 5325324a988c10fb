package com.privovio.android_linenrufuture.module.usecase.forum;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends; a failed follow comes back inside the Result, not as a thrown exception.
 */
public interface FollowAuthorUseCase {

    @Nullable
    Object invoke_IoAF18A(@NotNull Continuation<? super Result<Unit>> continuation);

}
