/*
 * Feeds the forum pager one page per factory in the given list, so the page count is the list size
 * and the page order is the list order.
 */
package com.privovio.android_linenrufuture.view.forum

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * forum 的 pager adapter
 */
class ForumPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    createFragments: List<() -> Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragmentFactories = createFragments

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }

    override fun createFragment(position: Int): Fragment {
        // Calls the factory at that position every time a page is requested, producing a fresh
        // fragment.
        return fragmentFactories[position]()
    }
}
