/*
 * A loading dialog built on the binding base that the user cannot cancel and that is shown under a
 * fixed tag.
 */
package com.privovio.android_linenrufuture.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.privovio.android_linenrufuture.databinding.TemplateFragmentLoadingBinding

/**
 * A spinner shown while a request runs; only the caller's dismiss closes it.
 */
class LoadingDialogFragment : BaseViewBindingDialogFragment<TemplateFragmentLoadingBinding>() {

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> TemplateFragmentLoadingBinding
        get() = TemplateFragmentLoadingBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the back key and outside taps are
        // ignored.
        isCancelable = false
    }

    /**
     * Every instance is shown under the same TAG, so only the caller's FragmentManager reference
     * is needed.
     */
    fun show(manager: FragmentManager) = show(manager, TAG)

    companion object {
        private const val TAG = "LoadingDialogFragment"

        fun newInstance() = LoadingDialogFragment()
    }
}
