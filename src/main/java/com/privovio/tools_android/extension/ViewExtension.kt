package com.privovio.tools_android.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.gone() {
    visibility = View.GONE
}

/**
 * Hides the soft keyboard from [view], or from the focused view when none is given.
 */
fun Activity.hideKeyBoard(view: View? = null) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    (view ?: currentFocus)?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
}
