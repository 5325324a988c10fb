/*
 * Tracks pending work with an atomic counter so that Espresso treats the app as idle only while
 * the count is zero. Calls to increment and decrement must be paired. The registered callback is
 * told when a decrement brings the count back to zero.
 */
package com.privovio.community.utils

import androidx.test.espresso.IdlingResource
import java.util.concurrent.atomic.AtomicInteger

class SimpleCountingIdlingResource(private val resourceName: String) : IdlingResource {
    private val counter = AtomicInteger(0)

    @Volatile
    private var callback: IdlingResource.ResourceCallback? = null

    override fun getName(): String {
        return resourceName
    }

    override fun isIdleNow(): Boolean {
        return counter.get() == 0
    }

    override fun registerIdleTransitionCallback(resourceCallback: IdlingResource.ResourceCallback) {
        callback = resourceCallback
    }

    fun increment() {
        counter.getAndIncrement()
    }

    fun decrement() {
        // decrementAndGet reads and updates the counter in one atomic step, so only the call that
        // lands exactly on zero fires the callback.
        val counterVal = counter.decrementAndGet()
        if (0 == counterVal) {
            // we've gone from non-zero to zero. That means we're idle now! Tell espresso.
            callback?.onTransitionToIdle()
        }

        if (counterVal < 0) {
            throw IllegalStateException("Counter has been corrupted!")
        }
    }
}
