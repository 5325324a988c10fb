/*
 * Screen for entering a verification code for a phone number passed in arguments. Typed text goes
 * to the view model, whose phoneInputEvent enables the next-step button and hides the resend
 * button. Tapping next step shows a ProgressDialog and calls sendVerifyCode. Each verifyEvent
 * result dismisses that dialog, then calls the callback or shows an error or timeout dialog.
 * verifyResendRemainingSec drives the resend countdown label.
 */
package com.privovio.community_white_list.view

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.community_white_list.R
import com.privovio.community_white_list.callback.GalviLorCallback
import com.privovio.community_white_list.databinding.FragmentVerifyBinding
import com.privovio.community_white_list.usecase.VerifyEvent
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class VerifyFragment : SupportViewBindingFragment<FragmentVerifyBinding>() {
    companion object {
        /**
         * @param cellPhoneNumber : 電話號碼
         */
        fun newInstance(cellPhoneNumber: String, callback: GalviLorCallback): VerifyFragment {
            val fragment = VerifyFragment()
            // These keys must match the ones read back by cellPhoneLazy and callbackLazy. The
            // callback is read with getParcelable.
            fragment.arguments = bundleOf(
                "cell_phone_param" to cellPhoneNumber,
                "call_back_key" to callback
            )
            return fragment
        }
    }

    /**
     * This is null when arguments are missing or lack the key, and every use below skips its work
     * in that case.
     */
    private val cellPhoneLazy: Lazy<String?> = lazy {
        arguments?.getString("cell_phone_param")
    }
    private val cellPhoneNumber: String? by cellPhoneLazy

    private val callbackLazy = lazy {
        arguments?.getParcelable<GalviLorCallback>("call_back_key")
    }
    private val callback by callbackLazy

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyBinding
        get() = FragmentVerifyBinding::inflate

    /**
     * The view model is resolved through Koin on first use, and the NONE mode means it is only
     * read on the main thread.
     */
    private val viewModelLazy = lazy(mode = LazyThreadSafetyMode.NONE) {
        this.getViewModel<VerifyViewModel>()
    }
    private val viewModel: VerifyViewModel by viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs each time the view is created, whenever a number was passed in.
        cellPhoneNumber?.let {
            viewModel.bindPhone(it)
        }
        // The button is enabled only while phoneInputEvent is Correct, so taps on a disabled
        // button do nothing.
        binding.nextStepTextView.setOnClickListener { view ->
            if (view.isEnabled) {
                val tag = ProgressDialog.TAG
                val fragment = childFragmentManager.findFragmentByTag(tag)
                // Show the progress dialog unless one is already showing
                if (fragment == null || fragment.isRemoving || fragment !is ProgressDialog || fragment.dialog?.isShowing != true) {
                    ProgressDialog.newInstance().show(childFragmentManager, tag)
                }
                // This sends the stored number together with the current text of the input field.
                viewModel.sendVerifyCode(cellPhoneNumber ?: return@setOnClickListener, binding.verifyInputEditText.text.toString())
            }
        }
        binding.verifyInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

            // Every edit forwards the full current text for the view model to classify. The other
            // two TextWatcher methods are required by the interface and stay empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.toString()?.let {
                    viewModel.updatePhoneInputEvent(it)
                }
            }
        })

        // A Correct event enables next step, hides resend and uses the dark color. Any other event
        // disables next step, shows resend and uses the grey color.
        viewModel.phoneInputEvent.observe(viewLifecycleOwner) { event ->
            val correct = event is MobilePhoneInputEvent.Correct
            binding.nextStepTextView.isEnabled = correct
            binding.resendVerifyCodeTextView.visibility = if (correct) View.GONE else View.VISIBLE
            setNextStepTextColor(if (correct) R.color.color_212121 else R.color.color_7A7A7A)
        }
        viewModel.verifyEvent.observe(viewLifecycleOwner) { response -> showVerifyResult(response) }
        viewModel.verifyResendRemainingSec.observe(viewLifecycleOwner) { countdownSecond ->
            binding.resendVerifyCodeTextView.isEnabled = countdownSecond != null && countdownSecond == 0
            binding.resendVerifyCodeTextView.text = "${getString(R.string.resend_verify_code)}(${countdownSecond} 秒)"
        }

        cellPhoneNumber?.let {
            // Spaces become hyphens after the "+886 " prefix, so "912 345 678" is shown as "+886
            // 912-345-678".
            val number = "+886 "+it.replace(' ', '-')
            binding.phoneNumberTextView.text = number
        }

        binding.resendVerifyCodeTextView.setOnClickListener { v ->
            // Does nothing when the view is disabled or the number is missing.
            if (v.isEnabled) viewModel.bindPhone(cellPhoneNumber ?: return@setOnClickListener)
        }
    }

    /**
     * Each handled result first dismisses the progress dialog. A null or any other event is
     * ignored.
     */
    private fun showVerifyResult(response: VerifyEvent?) {
        when (response) {
            is VerifyEvent.Success -> {
                dismissProgressDialog()
                // The callback runs only while the fragment still has an activity and a callback
                // was supplied.
                activity?.let { callback?.onSuccess(activity = it) }
                Toast.makeText(requireContext(), getString(R.string.bind_cellphone_success), Toast.LENGTH_SHORT).show()
            }
            is VerifyEvent.WrongVerifyCode -> {
                dismissProgressDialog()
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.verify_error)
                    .setMessage(response.verifyError.message)
                    .setPositiveButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            is VerifyEvent.VerifyTimeOut -> {
                dismissProgressDialog()
                // Timeout offers two choices: back closes the dialog, and resend sends a new code.
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.verify_timeout))
                    .setMessage(getString(R.string.please_resend_verify_code))
                    .setNegativeButton(getString(R.string.back)) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(getString(R.string.resend_verify)) { _, _ ->
                        cellPhoneNumber?.let { viewModel.bindPhone(it) }
                    }
                    .show()
            }
            else -> {}
        }
    }

    private fun setNextStepTextColor(@ColorRes color: Int) {
        // Without an attached context the color update is skipped.
        context?.let {
            binding.nextStepTextView.setTextColor(ContextCompat.getColor(it, color))
        }
    }

    /**
     * Only a ProgressDialog that is showing and not being removed is dismissed.
     * dismissAllowingStateLoss lets this run even after the state has been saved.
     */
    private fun dismissProgressDialog() {
        childFragmentManager
            .findFragmentByTag(ProgressDialog.TAG)
            ?.takeIf { it.isRemoving.not() && it is ProgressDialog && it.dialog?.isShowing == true }
            ?.let { it as DialogFragment }
            ?.dismissAllowingStateLoss()
    }
}
