package app.flow

import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import kotlinx.coroutines.flow.FlowCollector

class IndexPriceCollector(private val viewModel: MonitorMainViewModel) {
    suspend fun collect() {
        // Each price from the use case is logged, then emitted into indexPriceState. Failures in
        // the flow propagate to the caller.
        viewModel.indexAndFutureUseCase.getIndexPriceFlow().collect(IndexPriceEmitter(viewModel))
    }

    private class IndexPriceEmitter(private val viewModel: MonitorMainViewModel) : FlowCollector<RealtimeIndexPrice> {
        override suspend fun emit(price: RealtimeIndexPrice) {
            Logg.debugLog("MonitorSignViewModel", "collect ${price}")
            viewModel.indexPriceState.emit(price)
        }
    }
}
