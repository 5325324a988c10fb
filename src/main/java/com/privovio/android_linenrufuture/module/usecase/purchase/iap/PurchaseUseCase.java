package com.privovio.android_linenrufuture.module.usecase.purchase.iap;

import android.app.Activity;

import com.privovio.android_linenrufuture.model.userauthorization.data.EnRuFutureAuthorizationType;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Needs a live Activity; the granted authorization type or the failure arrives inside the Result.
 */
public interface PurchaseUseCase {

    @Nullable
    Object invoke_gIAlu_s(@NotNull Activity activity, @NotNull Continuation<? super Result<? extends EnRuFutureAuthorizationType>> continuation);

}
