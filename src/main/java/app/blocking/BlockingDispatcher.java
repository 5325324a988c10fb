/*
 * Sends every coroutine block to the shared DefaultScheduler tagged with the blocking task
 * context, so the work lands in the scheduler's blocking pool. Callers use the single static
 * instance.
 */
package app.blocking;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.TasksKt;

import org.jetbrains.annotations.NotNull;

/**
 * 以 BlockingContext 將任務派送到 DefaultScheduler 的 dispatcher
 * */
public final class BlockingDispatcher extends CoroutineDispatcher {

    @NotNull
    public static final BlockingDispatcher instance = new BlockingDispatcher();

    @Override
    public void dispatch(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // False marks this as an ordinary dispatch, not a tail dispatch.
        DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, false);
    }

    @Override
    @InternalCoroutinesApi
    public void dispatchYield(@NotNull CoroutineContext context, @NotNull Runnable block) {
        // The only difference from dispatch is true for the scheduler's tail-dispatch flag.
        DefaultScheduler.INSTANCE.dispatchWithContext$kotlinx_coroutines_core(block, TasksKt.BlockingContext, true);
    }
}
