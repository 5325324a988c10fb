/*
 * Builds a loading dialog that cannot be dismissed, with the `newpost` loading layout shown on a
 * transparent window background.
 */
package com.privovio.community.page.main.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privovio.community.R

/**
 * 跳轉到發布回文時的按鈕圓圈loading
 */
class ProgressingDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "Progressing"

        fun newInstance(): ProgressingDialogFragment {
            return ProgressingDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The fragment flag blocks dismissal through the fragment, and `setCancelable(false)` on
        // the builder blocks back and outside touches on the dialog itself.
        isCancelable = false
        val dialog = AlertDialog.Builder(requireContext())
            .setView(R.layout.community_layout_newpost_loading)
            .setCancelable(false)
            .create()
        // A transparent window leaves only the layout's own content visible, without the default
        // dialog panel behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
