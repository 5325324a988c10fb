/*
 * Phone-input step. Every text change goes to VerifyViewModel.updatePhoneInputEvent, and the
 * phoneInputEvent it posts enables the next-step button and sets its color. A click on the enabled
 * button takes the callback from the arguments and the typed number. It then replaces this screen
 * with VerifyFragment on the back stack, so back returns here.
 */
package com.privovio.community_white_list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doOnTextChanged
import com.privovio.community_white_list.R
import com.privovio.community_white_list.callback.GalviLorCallback
import com.privovio.community_white_list.databinding.FragmentGalviLorBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Phone-input screen of the phone binding: the member types a Taiwan mobile number, and the next
 * step opens [VerifyFragment], which sends the code.
 */
internal class GalviLorFragment : SupportViewBindingFragment<FragmentGalviLorBinding>() {
    companion object {
        fun newInstance(callback: GalviLorCallback): GalviLorFragment {
            val fragment = GalviLorFragment()
            fragment.arguments = bundleOf("call_back_key" to callback)
            return fragment
        }
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGalviLorBinding
        get() = FragmentGalviLorBinding::inflate

    /**
     * Created on first use. NONE skips locking, so it must only be touched from the main thread,
     * as every use here is.
     */
    private val viewModel: VerifyViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<VerifyViewModel>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled, since the field is empty, and stays so until the view model reports a
        // Correct input.
        binding.nextStepTextView.isEnabled = false
        binding.mobilePhoneInputEditText.doOnTextChanged { text, _, _, _ ->
            viewModel.updatePhoneInputEvent(text?.toString().orEmpty())
        }
        // For any other event, the button keeps its current state.
        viewModel.phoneInputEvent.observe(viewLifecycleOwner) { event ->
            val correct = event is MobilePhoneInputEvent.Correct
            binding.nextStepTextView.isEnabled = correct
            setNextStepColor(if (correct) R.color.color_212121 else R.color.color_7A7A7A)
        }
        binding.nextStepTextView.setOnClickListener {
            if (!it.isEnabled) return@setOnClickListener
            // Without a callback in the arguments, the click does nothing.
            val callback = arguments?.getParcelable<GalviLorCallback>("call_back_key") ?: return@setOnClickListener
            val number = binding.mobilePhoneInputEditText.text.toString()
            parentFragmentManager.beginTransaction()
                .replace(R.id.frame_layout, VerifyFragment.newInstance(number, callback))
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * When the fragment is detached, context is null and the color is left as it was.
     */
    fun setNextStepColor(@ColorRes color: Int) {
        context?.let { binding.nextStepTextView.setTextColor(ContextCompat.getColor(it, color)) }
    }
}
