package app.flow

import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class FuturePriceCollector(
    private val viewModel: MainViewModel
) : FlowCollector<RealtimeFuturePrice> {

    /**
     * Logs each price before forwarding it, so log order matches what realtimeFuturePriceState
     * receives.
     */
    override suspend fun emit(value: RealtimeFuturePrice) {
        Logg.debugLog("MainViewModel", "collect $value")
        viewModel.realtimeFuturePriceState.emit(value)
    }
}
