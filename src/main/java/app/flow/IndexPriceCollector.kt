package app.flow

import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class IndexPriceCollector(
    private val viewModel: MainViewModel
) : FlowCollector<RealtimeIndexPrice> {

    /**
     * Logs each price before forwarding it, so log order matches what realtimeIndexPriceState
     * receives.
     */
    override suspend fun emit(value: RealtimeIndexPrice) {
        Logg.debugLog("MainViewModel", "collect $value")
        viewModel.realtimeIndexPriceState.emit(value)
    }
}
