/*
 * Invoking it calls changeRemoteImage with null on the view model.
 */
package app.flow

import com.privovio.android_linenrufuture.viewmodels.MoreViewModel

class RemoteImageContinuation(private val viewModel: MoreViewModel) {
    suspend operator fun invoke() {
        viewModel.changeRemoteImage(null)
    }
}
