/*
 * This is the same one-shot bridge for java.util.function.Consumer, which requires API level N.
 */
package app.continuation

import android.os.Build
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@RequiresApi(Build.VERSION_CODES.N)
internal class ContinuationJavaConsumer<T>(private val continuation: Continuation<T>) :
    AtomicBoolean(false),
    java.util.function.Consumer<T> {

    override fun accept(t: T) {
        // The atomic flag makes concurrent or repeated accepts resume the continuation at most
        // once.
        if (compareAndSet(false, true)) {
            continuation.resume(t)
        }
    }

    override fun toString(): String = "ContinuationConsumer(resultAccepted = ${get()})"
}
