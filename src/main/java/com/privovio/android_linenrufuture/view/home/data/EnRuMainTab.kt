package com.privovio.android_linenrufuture.view.home.data

import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment

/**
 * One tab of the main screen: the fragment it shows, and the target type a deep link names it by.
 */
interface EnRuMainTab {
    fun getTargetType(): Int?

    fun getFragment(): BaseViewBindingFragment<*>
}
