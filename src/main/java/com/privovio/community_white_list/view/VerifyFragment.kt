package com.privovio.community_white_list.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.privovio.community_white_list.callback.GalviLorCallback
import com.privovio.community_white_list.databinding.FragmentVerifyBinding
import app.listeners2.CancelDialogClickListener
import app.listeners2.SwitchableActionClickListener
import app.observer2.BindingLiveDataObserver
import app.observer2.FragmentEventObserver
import app.observer2.FragmentStateObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Phone verification screen. Create it through newInstance so the number and callback arguments
 * are present.
 */
internal class VerifyFragment : SupportViewBindingFragment<FragmentVerifyBinding>() {
    companion object {
        /**
         * @param cellPhoneNumber : 電話號碼
         */
        fun newInstance(cellPhoneNumber: String, callback: GalviLorCallback): VerifyFragment {
            val fragment = VerifyFragment()
            // The callback is read back with getParcelable under the same key, so it must be
            // Parcelable.
            fragment.arguments = bundleOf(
                "cell_phone_param" to cellPhoneNumber,
                "call_back_key" to callback
            )
            return fragment
        }
    }

    /**
     * Null when there are no arguments. Then bindPhone and the number label are both skipped.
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
     * Koin view model, resolved on first access after the view exists.
     */
    private val viewModelLazy = lazy(mode = LazyThreadSafetyMode.NONE) {
        this.getViewModel<VerifyViewModel>()
    }
    private val viewModel: VerifyViewModel by viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cellPhoneNumber?.let {
            viewModel.bindPhone(it)
        }
        binding.nextStepTextView.setOnClickListener(CancelDialogClickListener(this))
        binding.verifyInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

            // Each change sends the whole current text to the view model, and the result returns
            // through phoneInputEvent.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.toString()?.let {
                    viewModel.updatePhoneInputEvent(it)
                }
            }
        })

        // Observers bound to viewLifecycleOwner stop when the view is destroyed, so a recreated
        // view does not stack duplicates.
        viewModel.phoneInputEvent.observe(viewLifecycleOwner, FragmentEventObserver(this))
        viewModel.verifyEvent.observe(viewLifecycleOwner, BindingLiveDataObserver(this))
        viewModel.verifyResendRemainingSec.observe(viewLifecycleOwner, FragmentStateObserver(this))

        cellPhoneNumber?.let {
            // Example: "912 345 678" is shown as "+886 912-345-678".
            val number = "+886 "+it.replace(' ', '-')
            binding.phoneNumberTextView.text = number
        }

        binding.resendVerifyCodeTextView.setOnClickListener(SwitchableActionClickListener(this))
    }

    private fun setNextStepTextColor(@ColorRes color: Int) {
        // Does nothing while the fragment is detached from a context.
        context?.let {
            binding.nextStepTextView.setTextColor(ContextCompat.getColor(it, color))
        }
    }

    private fun dismissProgressDialog() {
        childFragmentManager
            .findFragmentByTag(ProgressDialog.TAG)
            ?.takeIf { it.isRemoving.not() && it is ProgressDialog && it.dialog?.isShowing == true }
            ?.let { it as DialogFragment }
            ?.dismissAllowingStateLoss()
    }
}
