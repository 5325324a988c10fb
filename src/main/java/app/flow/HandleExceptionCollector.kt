/*
 * Wraps a collector and passes each value straight through to it.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

class HandleExceptionCollector<T>(
    private val flowCollector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        flowCollector.emit(value)
    }
}
