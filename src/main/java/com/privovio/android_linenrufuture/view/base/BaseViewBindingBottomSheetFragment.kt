/*
 * Base bottom sheet that holds its view binding only between onCreateView and onDestroyView.
 */
package com.privovio.android_linenrufuture.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose view is the [ViewBinding] that [viewBindingFactory] inflates in [onCreateView].
 */
abstract class BaseViewBindingBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    abstract val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var viewBinding: VB? = null

    /**
     * Throws a NullPointerException when read outside that window, for example in onCreate or
     * after onDestroyView.
     */
    val binding: VB
        get() = viewBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        viewBinding = viewBindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the sheet does not keep the destroyed view alive while the fragment instance
        // lives on.
        viewBinding = null
    }
}
