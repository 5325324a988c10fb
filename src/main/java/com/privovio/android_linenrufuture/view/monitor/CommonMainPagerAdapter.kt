/*
 * Builds the main screen's pages from a list of fragment factories. The page count is the list
 * size, and each factory runs when ViewPager2 needs a fragment for its position.
 */
package com.privovio.android_linenrufuture.view.monitor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Common Main Pager Adapter
 *
 * 共用於主畫面FragmentStateAdapter
 */
class CommonMainPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val createFragments: List<() -> Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // The factory runs again on each call, so each call returns a new fragment rather than a
        // cached one.
        return createFragments[position].invoke()
    }

    override fun getItemCount(): Int = createFragments.size
}
