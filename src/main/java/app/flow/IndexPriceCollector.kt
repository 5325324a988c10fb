/*
 * Forwards realtime index prices from a flow into a view model's mutable state flow, logging each
 * under a tag. The two secondary constructors choose the tag and the target state from either view
 * model type, so one collector class serves both screens.
 */
package app.flow

import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.privovio.android_linenrufuture.viewmodels.MonitorMainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class IndexPriceCollector(
    private val tag: String,
    private val state: MutableStateFlow<RealtimeIndexPrice>
) : FlowCollector<RealtimeIndexPrice> {

    /**
     * Logs go under the tag MainViewModel and feed its realtime index price state.
     */
    constructor(viewModel: MainViewModel) : this("MainViewModel", viewModel.realtimeIndexPriceState)

    /**
     * Logs from this view model go under the tag MonitorSignViewModel.
     */
    constructor(viewModel: MonitorMainViewModel) : this("MonitorSignViewModel", viewModel.indexPriceState)

    /**
     * Logs each price before forwarding it, so log order matches what the view model's price state
     * receives.
     */
    override suspend fun emit(value: RealtimeIndexPrice) {
        Logg.debugLog(tag, "collect $value")
        state.emit(value)
    }
}
