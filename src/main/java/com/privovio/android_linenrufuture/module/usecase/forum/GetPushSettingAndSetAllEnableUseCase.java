package com.privovio.android_linenrufuture.module.usecase.forum;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Suspends until the work finishes; the caller gets only Unit back.
 */
public interface GetPushSettingAndSetAllEnableUseCase {

    @Nullable
    Object invoke(@NotNull Continuation<? super Unit> continuation);

}
