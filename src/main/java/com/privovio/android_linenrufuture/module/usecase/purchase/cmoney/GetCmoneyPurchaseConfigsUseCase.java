package com.privovio.android_linenrufuture.module.usecase.purchase.cmoney;

import com.privovio.android_linenrufuture.module.usecase.purchase.cmoney.entity.CmoneyPurchaseConfig;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends, then yields the list of purchase configs; the list itself may hold any number of
 * entries.
 */
public interface GetCmoneyPurchaseConfigsUseCase {

    @Nullable
    Object invoke(@NotNull Continuation<? super List<CmoneyPurchaseConfig>> continuation);

}
