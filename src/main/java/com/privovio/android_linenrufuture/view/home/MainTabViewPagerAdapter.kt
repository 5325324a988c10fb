/*
 * Feeds a pager with one page per EnRuMainTab, in list order, so the page count is simply the list
 * size.
 */
package com.privovio.android_linenrufuture.view.home

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import com.privovio.android_linenrufuture.view.base.BaseFragmentStateAdapter
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.home.data.EnRuMainTab

class MainTabViewPagerAdapter(
    private val tabs: List<EnRuMainTab>,
    fragmentActivity: FragmentActivity
) : BaseFragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createMinutesKFragment(position: Int): BaseViewBindingFragment<out ViewBinding> {
        // Each page's fragment comes from that tab's getFragment; a position outside 0 until
        // tabs.size throws IndexOutOfBoundsException.
        return tabs[position].getFragment()
    }
}
