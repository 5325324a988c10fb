package com.privovio.android_linenrufuture.view.customerize.mpchart

/**
 * A chart that can keep its scrollable parent from taking its touches.
 */
interface Lockable {
    fun setForceLockParent(needsLock: Boolean)
}
