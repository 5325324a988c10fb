package com.privovio.android_linenrufuture.view.base

/**
 * One page of a tabbed pager: its title, the fragment it shows, and the target type a deep link
 * names it by.
 */
interface BaseSubTab {
    val targetType: Int?
    val tabNameResource: Int
    val fragment: BaseViewBindingFragment<*>
}
