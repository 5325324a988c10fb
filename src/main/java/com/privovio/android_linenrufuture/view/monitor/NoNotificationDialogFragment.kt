/*
 * This dialog fragment asks the user to turn on notifications. onCreateDialog builds an untitled,
 * transparent-backed AlertDialog from its own layout, and that layout's button opens settings
 * through SettingsClickListener. Overriding dismiss adds an analytics event whenever notifications
 * are still disabled at that moment. Callers use newInstance and then show with a FragmentManager,
 * which registers the fragment under the fixed TAG.
 */
package com.privovio.android_linenrufuture.view.monitor

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import app.ui.SettingsClickListener
import com.privovio.android_linenrufuture.databinding.DialogFragmentNoNotificationBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.model.cmnotification.NotificationHelper
import com.privovio.android_linenrufuture.view.base.BaseViewBindingDialogFragment

/**
 * 尚未開啟notification權限提示
 */
class NoNotificationDialogFragment: BaseViewBindingDialogFragment<DialogFragmentNoNotificationBinding>() {

    companion object {
        val TAG = "NoNotificationDialogFragment"

        fun newInstance(): NoNotificationDialogFragment {
            return NoNotificationDialogFragment()
        }
    }

    /**
     * The event is logged only when notifications remain off. requireContext throws if the
     * fragment is detached, so dismiss must run while the fragment is attached.
     */
    override fun dismiss() {
        if (NotificationHelper.areNotificationsEnabled(requireContext()).not()) {
            CombineAnalyticAdapter.logEvent("ST_notification_off")
        }
        super.dismiss()
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> DialogFragmentNoNotificationBinding
        get() = DialogFragmentNoNotificationBinding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog shows its own inflated layout, separate from the fragment's binding
        val binding = DialogFragmentNoNotificationBinding.inflate(layoutInflater)
        val rootView = binding.root.rootView

        // Back can still cancel the dialog, while touches outside it are blocked by the setting
        // below.
        isCancelable = true

        val dialog = AlertDialog.Builder(activity)
            .setView(rootView)
            .create().apply {
                setCanceledOnTouchOutside(false)
                // Removing the title and clearing the window background leave only the custom
                // layout's own shape visible.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

        binding.turnOnNotificationButton.setOnClickListener(
            SettingsClickListener(this@NoNotificationDialogFragment)
        )
        return dialog
    }

    /**
     * The base call runs first so that binding is ready before its root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * Using the fixed TAG lets the fragment manager look this dialog up by that tag.
     */
    fun show(fragmentManager: FragmentManager) {
        this.show(fragmentManager, TAG)
    }
}
