package com.privovio.android_linenrufuture.view.customerize.mpchart

/**
 * A chart that fits its y axis to the entries in view.
 */
interface AutoScalable {
    fun autoScale()
}
