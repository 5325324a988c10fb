package com.privovio.android_linenrufuture.view.monitor

/**
 * Reads tab.fragment each time it is invoked, not once at construction.
 */
class MonitorTabFragmentProvider(private val tab: MonitorMainTab): () -> Any? {
    override fun invoke(): Any? {
        return tab.fragment
    }
}
