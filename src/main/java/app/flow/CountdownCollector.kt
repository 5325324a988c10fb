/*
 * Forwards each Long from the use case's countdownFlow into the view model's flowCountingFlow;
 * collect() suspends until that source flow completes, so it must run inside a coroutine.
 */
package app.flow

import com.privovio.android_linenrufuture.viewmodels.SixMinuteKViewModel
import kotlinx.coroutines.flow.FlowCollector

class CountdownCollector(private val viewModel: SixMinuteKViewModel) {
    suspend fun collect() {
        viewModel.trialDecorateSixLinEnRuKUseCase.countdownFlow.collect(CountdownEmitter(viewModel))
    }

    private class CountdownEmitter(private val viewModel: SixMinuteKViewModel) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            viewModel.flowCountingFlow.emit(value)
        }
    }
}
