/*
 * Relays each AdditionalInformationException emitted by the market lights use case's
 * getException() flow into the view model's errorThrowableState, one emission at a time, while
 * collect() suspends.
 */
package app.flow

import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import kotlinx.coroutines.flow.FlowCollector

class ExceptionCollector(private val viewModel: MainViewModel) {
    suspend fun collect() {
        viewModel.marketLightsUseCase.getException().collect(ExceptionEmitter(viewModel))
    }

    private class ExceptionEmitter(private val viewModel: MainViewModel) :
        FlowCollector<AdditionalInformationException> {
        override suspend fun emit(exception: AdditionalInformationException) {
            // The exception is passed on as a value, not thrown.
            viewModel.errorThrowableState.emit(exception)
        }
    }
}
