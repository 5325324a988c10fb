/*
 * Hides or shows the soft keyboard for an Activity through InputMethodManager, using an explicit
 * view or the current focus.
 */
package com.privovio.community.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * With no view given, the focused view is used; if neither exists, nothing happens.
 */
fun Activity.hideKeyBoard(view: View? = null) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    (view ?: currentFocus)?.let { focusView ->
        val binder = focusView.windowToken

        // HIDE_NOT_ALWAYS leaves a keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(
            binder,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

}

fun Activity.showKeyBoard(view: View?) {
    // Asks the window to keep the keyboard visible when it gains focus.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    // Focus is requested first so the keyboard has a target; a null view skips this step.
    view?.requestFocus()

    // This toggles, so if the keyboard is already shown implicitly, the call hides it instead of
    // showing it.
    imm.toggleSoftInput(
        InputMethodManager.SHOW_IMPLICIT,
        InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}
