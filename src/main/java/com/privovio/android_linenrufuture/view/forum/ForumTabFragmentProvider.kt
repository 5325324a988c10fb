/*
 * Builds a tab's page on demand; each invoke reads isPro from the held fragment at that moment.
 */
package com.privovio.android_linenrufuture.view.forum

import androidx.fragment.app.Fragment

class ForumTabFragmentProvider(
    private val tab: ForumTab,
    private val fragment: ForumFragment
) : Function0<Fragment> {

    override fun invoke(): Fragment {
        return tab.getFragment(fragment.isPro())
    }
}
