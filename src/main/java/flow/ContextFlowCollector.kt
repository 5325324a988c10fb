/*
 * Collector that runs each value through the wrapped collector inside a fixed coroutine context,
 * entered without dispatching.
 */
package flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

internal class ContextFlowCollector<in T>(collector: FlowCollector<T>, internal val context: CoroutineContext) :
        FlowCollector<T> {
    /**
     * Worked out once at construction, then reused on every emit so thread context elements are
     * not rebuilt per value.
     */
    internal val contextElements: Any = threadContextElements(context)
    internal val block: suspend (T) -> Unit = { value: T -> collector.emit(value) }

    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, contextElements, block)
    }
}
