/*
 * Shows the fragment's loading view; a null binding or include makes run do nothing.
 */
package login.registry

import android.view.View
import com.privovio.almevia.view.registery.RegistryEmailFragment

/**
 * 顯示 LoadingView
 */
class ShowLoadingRunnable(
    private val fragment: RegistryEmailFragment
) : Runnable {
    override fun run() {
        fragment.binding?.loadingInclude?.root?.visibility = View.VISIBLE
    }
}
