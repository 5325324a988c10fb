package com.privovio.android_linenrufuture.repositories;

import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends; the view data or the failure comes back wrapped in a Result.
 */
public interface MarketSignDtnoRepository {

    @Nullable
    Object invoke_IoAF18A(@NotNull Continuation<? super Result<LinEnruMarketSignViewData>> continuation);
}
