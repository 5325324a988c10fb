/*
 * Resumes a Unit continuation the first time this Runnable runs; the inherited atomic flag turns
 * every later run into a no-op.
 */
package app.continuation

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationRunnable(private val continuation: Continuation<Unit>) :
    AtomicBoolean(false),
    Runnable {

    override fun run() {
        if (compareAndSet(false, true)) {
            continuation.resume(Unit)
        }
    }

    override fun toString(): String = "ContinuationRunnable(ran = ${get()})"
}
