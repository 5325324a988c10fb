/*
 * Shows a progress indicator that the user cannot cancel, using the inflated
 * layout_progress_dialog view on a transparent window. Callers show it under TAG and find it again
 * by that tag, both to avoid showing a second copy and to dismiss it later.
 */
package com.privovio.community_white_list.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privovio.community_white_list.R

class ProgressDialog : DialogFragment() {
    companion object {
        val TAG: String = ProgressDialog::class.java.simpleName

        fun newInstance(): ProgressDialog {
            val fragment = ProgressDialog()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With this off, the back key and outside touches do not close the dialog, so code must
        // dismiss it.
        isCancelable = false
        // A null root is passed because the view has no parent until the AlertDialog takes it.
        val view: View =
            LayoutInflater.from(requireActivity()).inflate(R.layout.layout_progress_dialog, null)
        val dialog = AlertDialog.Builder(requireActivity())
            .setView(view)
            .create()
        // A transparent window background means only the inflated layout is drawn, without the
        // dialog's default background behind it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
