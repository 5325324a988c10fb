package com.privovio.android_linenrufuture.view.notification

/**
 * tab.fragment is read on each invoke, not at construction.
 */
class MainTabFragmentProvider(private val tab: NotificationMainTab) : () -> Any? {
    override fun invoke(): Any? = tab.fragment

}
