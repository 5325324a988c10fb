package com.privovio.almevia.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.privovio.almevia.view.customdialog.CustomDialogFragment

/**
 * What the login screens do alike: the soft keyboard, the centred-title toolbar and closing the
 * library's open dialogs.
 */
object AlmeViaCommandMethod {
    fun closeKeyBoard(activity: Activity?) {
        val focus = activity?.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focus.windowToken, 0)
    }

    fun showKeyBoard(activity: Activity, view: View) {
        view.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows [toolbarTitle] in [toolbarTitleTextView] and makes [toolbar] the action bar, with the
     * up arrow when [isHome] (a page that can go back).
     */
    fun setToolbar(
        toolbarTitle: String,
        activity: AppCompatActivity?,
        toolbar: Toolbar,
        toolbarTitleTextView: TextView,
        isHome: Boolean = true
    ) {
        toolbarTitleTextView.text = toolbarTitle
        activity ?: return
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(isHome)
        toolbar.title = ""
    }

    /** Dismisses every library dialog still open in [manager]. */
    fun closeUnCloseCustomDialogFragment(manager: FragmentManager) {
        manager.fragments.filterIsInstance<CustomDialogFragment>().forEach { it.dismissAllowingStateLoss() }
    }
}
