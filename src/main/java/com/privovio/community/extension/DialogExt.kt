/*
 * Does the same keyboard hiding and showing for a Dialog, reaching InputMethodManager through the
 * dialog's context.
 */
package com.privovio.community.extension

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

/**
 * Falls back to the dialog's focused view; if there is none, the keyboard is left as it is.
 */
fun Dialog.hideKeyBoard(view: View? = null) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    (view ?: currentFocus)?.let { focusView ->
        val binder = focusView.windowToken

        // The keyboard stays up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(
            binder,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

}


fun Dialog.showKeyBoard(view: View?) {
    // A dialog may have no window, so this step is skipped when the window is null, but the toggle
    // below still runs.
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    view?.requestFocus()

    // This toggles, so a keyboard already shown implicitly is hidden rather than shown.
    imm.toggleSoftInput(
        InputMethodManager.SHOW_IMPLICIT,
        InputMethodManager.HIDE_IMPLICIT_ONLY
    )
}
