/*
 * Wraps a continuation so it reports a chosen coroutine context while passing every resume
 * straight through.
 */
package flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContextContinuation<in T>(private val delegate: Continuation<T>, override val context: CoroutineContext) : Continuation<T>, CoroutineStackFrame {

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }

    /**
     * Stack walking moves on to the delegate; this frame adds no element of its own.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = (delegate as? CoroutineStackFrame)

    override fun getStackTraceElement(): StackTraceElement? = null
}
