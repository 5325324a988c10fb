/*
 * Resumes a waiting coroutine with the first value passed to this androidx Consumer.
 */
package app.continuation

import androidx.core.util.Consumer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ContinuationCoreConsumer<T>(private val continuation: Continuation<T>) :
    AtomicBoolean(false),
    Consumer<T> {

    override fun accept(t: T) {
        // Only the first call flips the flag, because resuming a continuation twice throws.
        if (compareAndSet(false, true)) {
            continuation.resume(t)
        }
    }

    override fun toString(): String = "ContinuationConsumer(resultAccepted = ${get()})"
}
