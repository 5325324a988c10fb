package com.privovio.android_linenrufuture.module.usecase.purchase.cmoney;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends; the Boolean or the failure travels inside the Result.
 */
public interface UpdateAndGetAuthUseCase {

    @Nullable
    Object invoke_IoAF18A(@NotNull Continuation<? super Result<Boolean>> continuation);

}
