/*
 * Collects the market temperature flow after passing it through the view model's handleException,
 * and republishes each LinEnruMarket into linEnruMarketState, logging it at debug level first.
 */
package app.flow

import com.privovio.android_linenrufuture.model.additionalinformation.data.LinEnruMarket
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class MarketTemperatureCollector(private val viewModel: MainViewModel) {
    suspend fun collect() {
        // Only what handleException returns is collected, so emissions reach the emitter solely
        // through that wrapped flow.
        viewModel.handleException(viewModel.marketLightsUseCase.getMarketTemperatureFlow())
            .collect(MarketTemperatureEmitter(viewModel))
    }

    private class MarketTemperatureEmitter(private val viewModel: MainViewModel) : FlowCollector<LinEnruMarket> {
        override suspend fun emit(market: LinEnruMarket) {
            Logg.debugLog("MainViewModel", "collect ${market}")
            viewModel.linEnruMarketState.emit(market)
        }
    }
}
