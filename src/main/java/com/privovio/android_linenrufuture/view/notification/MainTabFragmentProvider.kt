/*
 * Turns a NotificationMainTab into a fragment factory; each invoke calls the tab's getFragment.
 */
package com.privovio.android_linenrufuture.view.notification

import androidx.fragment.app.Fragment

class MainTabFragmentProvider(private val tab: NotificationMainTab) : () -> Fragment {
    override fun invoke(): Fragment = tab.getFragment()

}
