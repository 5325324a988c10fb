package app.flow

import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import kotlinx.coroutines.flow.FlowCollector

class FuturePriceCollector(private val viewModel: MonitorMainViewModel) {
    suspend fun collect() {
        // Each price from the use case is logged, then emitted into futurePriceState. Failures in
        // the flow propagate to the caller.
        viewModel.indexAndFutureUseCase.getFuturePriceFlow().collect(FuturePriceEmitter(viewModel))
    }

    private class FuturePriceEmitter(private val viewModel: MonitorMainViewModel) : FlowCollector<RealtimeFuturePrice> {
        override suspend fun emit(price: RealtimeFuturePrice) {
            Logg.debugLog("MonitorSignViewModel", "collect ${price}")
            viewModel.futurePriceState.emit(price)
        }
    }
}
