package com.privovio.android_linenrufuture.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view is the [ViewBinding] that [viewBindingFactory] inflates in [onCreateView].
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {

    abstract val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var viewBinding: VB? = null

    /**
     * The binding of the current view; reading it before onCreateView or after onDestroyView throws.
     */
    val binding: VB
        get() = viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = viewBindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
