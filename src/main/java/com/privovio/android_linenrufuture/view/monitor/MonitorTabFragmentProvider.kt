/*
 * Turns a MonitorMainTab into a function that returns that tab's fragment each time it is invoked.
 */
package com.privovio.android_linenrufuture.view.monitor

import androidx.fragment.app.Fragment

class MonitorTabFragmentProvider(private val tab: MonitorMainTab): () -> Fragment {
    override fun invoke(): Fragment {
        return tab.getFragment()
    }
}
