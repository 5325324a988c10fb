/*
 * Pushes market sign data into the main view model's market sign state, logging each item with its
 * timestamp.
 */
package app.flow

import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnruMarketSignViewData
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector

class LightsCollector(
    private val viewModel: MainViewModel
) : FlowCollector<LinEnruMarketSignViewData> {

    override suspend fun emit(value: LinEnruMarketSignViewData) {
        // Date reads value.time as epoch milliseconds and is only used so the log line shows a
        // readable time.
        val date = Date(value.time)
        Logg.debugLog("MainViewModel", "MarketLightsUseCase collect $value $date")
        viewModel.linEnruMarketSignState.emit(value)
    }
}
