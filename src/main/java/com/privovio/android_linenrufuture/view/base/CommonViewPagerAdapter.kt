package com.privovio.android_linenrufuture.view.base

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * Pager adapter with one page a sub tab, in list order.
 */
class CommonViewPagerAdapter(
    private val fragmentList: List<BaseSubTab>,
    fragmentActivity: FragmentActivity
) : BaseFragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createMinutesKFragment(position: Int): BaseViewBindingFragment<out ViewBinding> =
        fragmentList[position].fragment
}
