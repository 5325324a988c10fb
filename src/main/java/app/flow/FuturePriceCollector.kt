/*
 * Forwards realtime future prices from a flow into a view model's mutable state flow, logging each
 * under a tag. The two secondary constructors choose the tag and the target state from either view
 * model type, so one collector class serves both screens.
 */
package app.flow

import com.privovio.android_linenrufuture.model.entity.RealtimeFuturePrice
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class FuturePriceCollector(
    private val tag: String,
    private val state: MutableStateFlow<RealtimeFuturePrice>
) : FlowCollector<RealtimeFuturePrice> {

    /**
     * Logs go under the tag MainViewModel and feed its realtime future price state.
     */
    constructor(viewModel: MainViewModel) : this("MainViewModel", viewModel.realtimeFuturePriceState)

    /**
     * Logs from this view model go under the tag MonitorSignViewModel.
     */
    constructor(viewModel: MonitorMainViewModel) : this("MonitorSignViewModel", viewModel.futurePriceState)

    /**
     * Logs each price before forwarding it, so log order matches what the view model's price state
     * receives.
     */
    override suspend fun emit(value: RealtimeFuturePrice) {
        Logg.debugLog(tag, "collect $value")
        state.emit(value)
    }
}
