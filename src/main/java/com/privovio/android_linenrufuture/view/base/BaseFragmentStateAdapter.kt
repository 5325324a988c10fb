/*
 * Base pager adapter that routes ViewPager2's createFragment to a subclass factory that returns a
 * binding fragment.
 */
package com.privovio.android_linenrufuture.view.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter whose pages are binding fragments made by [createMinutesKFragment].
 */
abstract class BaseFragmentStateAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Subclasses build the page for this position. ViewPager2 calls it whenever a page needs a new
     * fragment.
     */
    abstract fun createMinutesKFragment(position: Int): BaseViewBindingFragment<out ViewBinding>

    override fun createFragment(position: Int): Fragment = createMinutesKFragment(position)
}
