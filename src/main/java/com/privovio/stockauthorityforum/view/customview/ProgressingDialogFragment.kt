/*
 * Shows and hides a loading dialog that cannot be cancelled and has a transparent window. Static
 * helpers add the fragment under the tag "Progressing" and find it again by that same tag.
 */
package com.privovio.stockauthorityforum.view.customview

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.stockauthorityforum.R

class ProgressingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment applies its own flag to the dialog, so this stops back presses and
        // outside taps from dismissing it.
        isCancelable = false
        val dialog = AlertDialog.Builder(requireContext())
            .setView(R.layout.forum_layout_loading)
            .setCancelable(false)
            .create()

        // A transparent window background leaves only the loading layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    companion object {
        fun newInstance(): ProgressingDialogFragment {
            return ProgressingDialogFragment()
        }

        fun showDialogFragment(fragmentManager: FragmentManager) {
            val dialog = newInstance()
            // Each call adds a new fragment under the tag, and hideDialogFragment dismisses
            // whichever one findFragmentByTag returns.
            dialog.show(fragmentManager, "Progressing")
        }

        fun hideDialogFragment(fragmentManager: FragmentManager) {
            (fragmentManager.findFragmentByTag("Progressing") as? DialogFragment)?.dismiss()
        }
    }
}
