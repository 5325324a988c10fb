package com.privovio.android_linenrufuture.module.usecase.purchase.iap;

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends; the restored authorization type or the failure comes back wrapped in a Result.
 */
public interface RecoverPurchaseUseCase {

    @Nullable
    Object invoke_IoAF18A(@NotNull Continuation<? super Result<? extends EnRuFutureAuthorizationType>> continuation);

}
