package com.privovio.almevia.module.callback.idling

import androidx.test.espresso.IdlingResource

/**
 *  這個只是通知資源是否空閒，布林值而已
 * */
class FetchIdingResource: IdlingResource, FetcherListener{
    private var idle = true
    private var resourceCallback: IdlingResource.ResourceCallback? = null
    override fun getName(): String {
       return "FetchIdingResource"
    }

    /**
     * 回傳目前資源是否空閒
     * */
    override fun isIdleNow(): Boolean {
        return idle
    }

    /**
     * Only one callback is kept; a later registration replaces the earlier one.
     */
    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        resourceCallback = callback
    }

    /**
     * Marks the resource as busy when an asynchronous operation has begun.
     */
    override fun beginFetching() {
        idle = false
    }

    /**
     * Notifies Espresso when an asynchronous operation is complete.
     */
    override fun doneFetching() {
        // idle is set before the callback fires, so isIdleNow already returns true when Espresso
        // is notified.
        idle = true
        resourceCallback?.onTransitionToIdle()
    }
}
