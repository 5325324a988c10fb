/*
 * Wraps another flow collector so YoutubeViewData values reach it through this type; each emit is
 * forwarded unchanged, and only the return value is adjusted before it goes back to the coroutine
 * machinery.
 */
package com.privovio.android_linenrufuture.module.usecase;

import com.privovio.android_linenrufuture.model.media.YoutubeViewData;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YoutubeViewDataCollector implements FlowCollector<YoutubeViewData> {

    public final FlowCollector<YoutubeViewData> downstream;

    public YoutubeViewDataCollector(FlowCollector<? super YoutubeViewData> collector) {
        // The unchecked cast narrows a collector of any supertype to this exact type, which holds
        // because emit only ever passes it YoutubeViewData values.
        this.downstream = (FlowCollector)collector;
    }

    @Override
    @Nullable
    public Object emit(YoutubeViewData value, @NotNull Continuation<? super Unit> continuation) {
        // The same continuation is handed on, so the wrapper adds no suspension point of its own.
        Object result = downstream.emit(value, continuation);
        // Pass the suspension marker through; otherwise the emit completed
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }
}
