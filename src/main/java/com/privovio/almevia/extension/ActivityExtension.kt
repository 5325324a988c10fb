/*
 * Extension helpers for fragment transactions and toolbar setup on an activity. changeFragment
 * hides the current fragment, then either shows the target if a fragment with its tag is already
 * registered or adds it. replaceFragment pops one back-stack entry and then replaces the container
 * content. Both finish through commitTransaction, which can push the transaction onto the back
 * stack before committing. setBackPressedFlag only forwards when the activity implements
 * IHandleDealBackPressed.
 */
package com.privovio.almevia.extension

import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.privovio.almevia.R
import com.privovio.almevia.module.callback.IHandleDealBackPressed

fun FragmentTransaction.commitTransaction(
    addToBackStack: Boolean = true,
    tag: String? = null
) {
    // The tag names the back-stack entry; a null tag gives an unnamed entry.
    if (addToBackStack) addToBackStack(tag)
    commit()
}

internal fun FragmentActivity.changeFragment(
    fromFragment: Fragment?,
    targetFragment: Fragment,
    enumTag: String,
    @IdRes containId: Int = R.id.container_fragmentContainerView,
    isNeedSetToBackStack: Boolean = true
) {
    supportFragmentManager.beginTransaction().run {
        fromFragment?.let {
            hide(it)
        }
        supportFragmentManager.findFragmentByTag(enumTag)?.let {
            show(targetFragment)
        } ?: run {
            add(containId, targetFragment, enumTag)
        }
        commitTransaction(isNeedSetToBackStack)
    }
}

fun AppCompatActivity.replaceFragment(
    targetFragment: Fragment,
    enumTag: String,
    @IdRes containId: Int = R.id.container_fragmentContainerView,
    isNeedSetToBackStack: Boolean = true
) {
    // popBackStack is asynchronous, so the pop is queued ahead of the replace transaction below.
    supportFragmentManager.popBackStack()
    supportFragmentManager.beginTransaction().run {
        replace(containId, targetFragment, enumTag)
        commitTransaction(isNeedSetToBackStack)
    }
}

fun FragmentActivity.setBackPressedFlag(canDoIt: Boolean) {
    (this as? IHandleDealBackPressed)?.setBackPressedFlag(canDoIt)
}

internal fun AppCompatActivity.setToolbar(
    title: String,
    toolbar: Toolbar?,
    titleTextView: TextView,
    displayHomeAndUpEnabled: Boolean = true
) {
    titleTextView.text = title
    // This must run before supportActionBar is read, or the home-as-up setting goes to the
    // previous or null action bar.
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAndUpEnabled)
    // Clearing the toolbar's own title leaves titleTextView as the only visible title.
    toolbar?.title = ""
}
