/*
 * Shows and hides a loading view through a weak reference, so the view is not kept alive; once it
 * is collected, both calls do nothing.
 */
package com.privovio.almevia.view.common.loading

import android.view.View
import com.privovio.almevia.extension.visible
import com.privovio.tools_android.extension.gone
import java.lang.ref.WeakReference

class LoadingViewImpl(loadingRootView:View): LoadingView {
    private val rootViewRef = WeakReference(loadingRootView)
    override fun dismiss() {
        rootViewRef.get()?.gone()
    }

    override fun show() {
        rootViewRef.get()?.visible()
    }

}
