/*
 * Shows a trial-expired prompt as a custom AlertDialog. Its title, body and button labels come
 * from the shared TrialViewModel's remote config. Both buttons log an analytics event, call
 * setTrailRead and dismiss the dialog. The upgrade button also logs a second event and opens
 * PurchaseActivity. Callers build it with newInstance and display it with show.
 */
package com.privovio.android_linenrufuture.view.trial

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
import com.privovio.android_linenrufuture.databinding.FragmentTrialTimesUpDialogBinding
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.base.BaseViewBindingDialogFragment
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TrialTimesUpDialogFragment :
    BaseViewBindingDialogFragment<FragmentTrialTimesUpDialogBinding>() {

    /**
     * Koin's sharedViewModel resolves the instance scoped to the host activity, so setTrailRead
     * acts on the same TrialViewModel the activity uses.
     */
    val viewModel by sharedViewModel<TrialViewModel>()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTrialTimesUpDialogBinding
        get() = FragmentTrialTimesUpDialogBinding::inflate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses its own inflated binding, separate from the fragment's view binding
        val binding = FragmentTrialTimesUpDialogBinding.inflate(layoutInflater)
        val rootView = binding.root.rootView
        this.isCancelable = true

        val dialog: AlertDialog = AlertDialog.Builder(activity).setView(rootView).create()
        // The back button can still cancel the dialog, but touches outside it cannot, so the user
        // has to press the back button or pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout is drawn.
        dialog.window!!.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding.freeButton.setOnClickListener {
            CombineAnalyticAdapter.logEvent("TMU_TrialMechanismButton_061", mapOf("tab" to "Free"))
            viewModel.setTrailRead()
            dialog.dismiss()
        }
        binding.goUpgradeButton.setOnClickListener {
            CombineAnalyticAdapter.logEvent(
                "TMU_TrialMechanismButton_061",
                mapOf(
                    "tab" to "Upgrade"
                )
            )
            // This second event marks the upgrade entry point, and its from value names the button
            // event logged just above.
            CombineAnalyticAdapter.logEvent(
                "TMU_UpgradeVIP_062",
                mapOf(
                    "from" to "TMU_TrialMechanismButton_061"
                )
            )
            viewModel.setTrailRead()
            dialog.dismiss()
            startActivity(
                PurchaseActivity.createIntent(
                    context = requireContext()
                )
            )
        }

        // The texts go onto the binding inflated in this method: subscribe1 and subscribe2 fill
        // the title and body, and buttonLeft and buttonRight label the free and upgrade buttons.
        viewModel.trialRemoteConfig.apply {
            binding.trialTimesUpTitleTextView.text = trialWindowConfig.subscribe1
            binding.trialTimesUpContentTextView.text = trialWindowConfig.subscribe2
            binding.freeButton.text = trialWindowConfig.buttonLeft
            binding.goUpgradeButton.text = trialWindowConfig.buttonRight
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    fun dismissOrNull() {
        // Does nothing when the dialog is null or not showing, so repeated calls dismiss at most
        // once.
        if (dialog?.isShowing == true) {
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, tag)
    }

    companion object {

        fun newInstance(): TrialTimesUpDialogFragment {
            // The arguments bundle stays empty because all shown content is read from the view
            // model.
            val args = Bundle()

            val fragment = TrialTimesUpDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
