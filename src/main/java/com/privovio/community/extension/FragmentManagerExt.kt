/*
 * Guards showing a DialogFragment so that a second copy under the same tag is not stacked on top
 * of a visible one.
 */
package com.privovio.community.extension

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The block receives this manager and is expected to do the showing itself.
 */
inline fun <reified T : DialogFragment> FragmentManager.checkDialogFragment(
        tag: String,
        dismissBefore: Boolean = false,
        block: FragmentManager.() -> Unit,
) {
    val fragment = findFragmentByTag(tag)
    if (fragment != null) {

        // A fragment under the tag that is of another type does not block the call, so the block
        // still runs.
        if (fragment is T) {
            // Only a dialog that is visible and not being removed counts; then dismissBefore
            // chooses between replacing it and skipping the block.
            if (fragment.dialog?.isShowing == true && !fragment.isRemoving) {
                if (dismissBefore) {
                    fragment.dismissAllowingStateLoss()
                } else {
                    return
                }
            }
        }
    }

    // Runs when no matching visible dialog exists, or after the old one has been dismissed.
    block.invoke(this)
}
