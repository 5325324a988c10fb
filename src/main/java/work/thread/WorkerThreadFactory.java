/*
 * Creates threads named by a prefix chosen through mUseTaskPrefix plus a per-factory counter; the
 * AtomicInteger keeps the numbers distinct even when threads are requested concurrently.
 */
package work.thread;

import androidx.work.Configuration;

import util.JsonBuilderHelper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger mThreadCount;
    public final boolean mUseTaskPrefix;

    public WorkerThreadFactory(Configuration configuration, boolean useTaskPrefix) {
        this.mUseTaskPrefix = useTaskPrefix;
        this.mThreadCount = new AtomicInteger(0);
    }

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        StringBuilder name = JsonBuilderHelper.builderOf(this.mUseTaskPrefix ? "WM.task-" : "androidx.work-");
        // incrementAndGet runs before the append, so the first thread gets 1, not 0.
        name.append(this.mThreadCount.incrementAndGet());
        return new Thread(runnable, name.toString());
    }
}
