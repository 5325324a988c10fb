/*
 * Sends every value a ChannelFlow produces into a collector. coroutineScope keeps the producer
 * coroutine tied to this call until emission ends.
 */
package flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

private suspend fun <T> ChannelFlow<T>.emitAll(collector: FlowCollector<T>) {
    coroutineScope {
        collector.emitAll(produceImpl(this))
    }
}
