/*
 * Groups two unrelated Runnable tasks under one sealed type. One hides the registry fragment's
 * loading view. The other calls onContinueLoadingRequested(source) on source.q unless source.L is
 * true.
 */
package login.registry

import android.view.View
import com.privovio.almevia.view.registery.RegistryEmailFragment
import com.google.android.exoplayer2.source.b_2
import com.google.android.exoplayer2.util.Assertions

sealed class HideLoadingOrContinueTask : Runnable {
    class ShowRegisterFailedOrLoadingTask(
        val fragment: RegistryEmailFragment
    ) : HideLoadingOrContinueTask() {
        override fun run() {
            fragment.binding?.loadingInclude?.root?.visibility = View.GONE
        }
    }

    class OnContinueLoadingRequestedListener(
        val source: b_2
    ) : HideLoadingOrContinueTask() {
        override fun run() {
            if (!source.L) {
                // Assertions.checkNotNull throws if source.q is null, so q must be set before this
                // runs.
                Assertions.checkNotNull(source.q)
                    .onContinueLoadingRequested(source)
            }
        }
    }
}
