package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.remoteconfig.MarqueeViewData;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Single-method use case. The Flow comes back without suspending.
 */
public interface MarqueeDataUseCase {
   @NotNull
   Flow<MarqueeViewData> invoke();
}
