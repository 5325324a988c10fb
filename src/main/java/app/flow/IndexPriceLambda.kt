package app.flow

import com.privovio.android_linenrufuture.viewmodels.MainViewModel

/**
 * Suspends while collecting index prices into the main view model's state.
 */
suspend fun MainViewModel.indexPriceLambda() {
    indexAndFutureUseCase.getIndexPriceFlow().collect(IndexPriceCollector(this))
}
