package com.privovio.android_linenrufuture.module.usecase.purchase.iap;

import com.privovio.android_linenrufuture.module.usecase.purchase.iap.entity.IapConfig;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends, then yields the IapConfig through the continuation.
 */
public interface GetIapConfigUseCase {

    @Nullable
    Object invoke(@NotNull Continuation<? super IapConfig> continuation);

}
