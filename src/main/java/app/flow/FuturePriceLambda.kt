package app.flow

import com.privovio.android_linenrufuture.viewmodels.MainViewModel

/**
 * Suspends while collecting future prices into the main view model's state.
 */
suspend fun MainViewModel.futurePriceLambda() {
    indexAndFutureUseCase.getFuturePriceFlow().collect(FuturePriceCollector(this))
}
