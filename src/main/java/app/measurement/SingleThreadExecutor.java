/*
 * Runs tasks on at most one worker thread, created on demand and ended after 30 idle units of the
 * given TimeUnit.
 */
package app.measurement;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SingleThreadExecutor extends ThreadPoolExecutor {

    public SingleThreadExecutor(TimeUnit timeunit, BlockingQueue blockingqueue) {
        super(0, 1, 30L, timeunit, blockingqueue);
    }
}
