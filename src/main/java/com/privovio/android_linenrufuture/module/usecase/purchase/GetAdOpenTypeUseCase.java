package com.privovio.android_linenrufuture.module.usecase.purchase;

import com.privovio.android_linenrufuture.module.usecase.purchase.entity.AdOpenType;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends, then yields which purchase path applies: IAP or CMONEY.
 */
public interface GetAdOpenTypeUseCase {

    @Nullable
    Object invoke(@NotNull Continuation<? super AdOpenType> continuation);

}
