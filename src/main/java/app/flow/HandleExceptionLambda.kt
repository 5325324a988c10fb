/*
 * Re-emits an upstream flow, routing one exception type to the view model's error state and
 * reporting others to Crashlytics. Either way, the returned flow then completes without
 * rethrowing.
 */
package app.flow

import com.privovio.android_linenrufuture.model.additionalinformation.exception.AdditionalInformationException
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Forwards AdditionalInformationException to the error state; other exceptions are only reported.
fun <T> MainViewModel.handleException(upstream: Flow<T>): Flow<T> = flow {
    try {
        // Each upstream value reaches downstream in the same order.
        upstream.collect(HandleExceptionCollector(this))
    } catch (exception: AdditionalInformationException) {
        errorThrowableState.emit(exception)
    } catch (ex: Exception) {
        // No further values follow once an exception is caught here.
        FirebaseCrashlytics.getInstance().recordException(ex)
    }
}
