/*
 * Shows a modal dialog telling the user that trial monitoring time is up, built in onCreateDialog
 * as an AlertDialog around a freshly inflated layout with a transparent window background. Both
 * ways out, the button and a cancel, go through dismissWithOutsideListener, which runs the
 * optional close listener and then dismisses. dismiss acts only while the dialog is showing, so a
 * second close call does nothing. show(fragmentManager) turns cancelling off before the fragment
 * is added.
 */
package com.privovio.android_linenrufuture.view.trial

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.privovio.android_linenrufuture.databinding.FragmentMonitorTrialTimesUpDialogBinding
import com.privovio.android_linenrufuture.view.base.BaseViewBindingDialogFragment

@StabilityInferred(parameters = 0)
class MonitorTrialTimesUpDialogFragment : BaseViewBindingDialogFragment<FragmentMonitorTrialTimesUpDialogBinding>() {
    /**
     * Set through setOnDialogFragmentCloseListener; it runs before the dialog closes, and when it
     * is null closing still happens.
     */
    var listener: (() -> Unit)? = null

    companion object {
        fun newInstance(): MonitorTrialTimesUpDialogFragment {
            return MonitorTrialTimesUpDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return binding.root
    }

    fun setOnDialogFragmentCloseListener(action: () -> Unit) {
        listener = action
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMonitorTrialTimesUpDialogBinding
        get() = FragmentMonitorTrialTimesUpDialogBinding::inflate

    /**
     * Makes a cancel run the same close path as the button, so the listener fires in both cases.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissWithOutsideListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentMonitorTrialTimesUpDialogBinding.inflate(layoutInflater)
        val rootView = binding.root.rootView
        isCancelable = true

        val dialog = AlertDialog.Builder(activity)
            .setView(rootView)
            .create().apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                val window = this.window
                // The transparent window background leaves the inflated layout's own drawing as
                // the only visible frame; window is expected to be non-null once create() has
                // returned.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        // This button belongs to the binding inflated in this method, which is the view set on the
        // returned dialog.
        binding.monitorTrialTimesUpButton.setOnClickListener {
            dismissWithOutsideListener()
        }

        return dialog
    }

    /**
     * The showing check makes repeated calls, such as a cancel after a button press, do nothing.
     */
    override fun dismiss() {
        if (dialog?.isShowing == true) {
            super.dismiss()
            dialog?.dismiss()
        }
    }

    /**
     * The listener runs first and runs even when the dialog is no longer showing; only the dismiss
     * step is guarded.
     */
    fun dismissWithOutsideListener() {
        listener?.invoke()
        dismiss()
    }

    /**
     * isCancelable is set to false before the fragment is added, and the fragment's own tag
     * property is passed as the transaction tag.
     */
    fun show(fragmentManager: FragmentManager) {
        isCancelable = false
        this@MonitorTrialTimesUpDialogFragment.show(fragmentManager, tag)
    }
}
