/*
 * Popup touch position and visibility; coordinates default to NaN, hidden by default.
 */
package com.privovio.android_linenrufuture.view.customerize

data class PopupWindowMotionState(
    val x: Float = Float.NaN,
    val y: Float = Float.NaN,
    val popupWindowShow: Boolean = false
)
