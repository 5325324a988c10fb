/*
 * Contract for handing a non-null Throwable to an exception recorder.
 */
package com.privovio.android_linenrufuture.module.usecase;

import org.jetbrains.annotations.NotNull;

public interface RecordExceptionUseCase {
   void recordException(@NotNull Throwable e);
}
