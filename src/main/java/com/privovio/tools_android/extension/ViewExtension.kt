/*
 * Hides the view so that it also takes up no layout space.
 */
package com.privovio.tools_android.extension

import android.view.View

fun View.gone() {
    visibility = View.GONE
}
