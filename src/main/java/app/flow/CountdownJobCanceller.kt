/*
 * Cancels the view model's job if one exists, then clears the reference.
 */
package app.flow

import com.privovio.android_linenrufuture.viewmodels.SixMinuteKViewModel

class CountdownJobCanceller(private val viewModel: SixMinuteKViewModel) {
    fun cancel() {
        viewModel.job?.cancel()
        viewModel.job = null
    }
}
