package com.privovio.android_linenrufuture.module.usecase.purchase.iap;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Returns nothing; pair each call with EndConnectionUseCase.
 */
public interface StartConnectionUseCase {
    void invoke(@NotNull Context context);
}
