/*
 * Base fragment that inflates its view with a factory supplied by the subclass, keeping the
 * binding in a nullable field from onCreateView until onDestroy clears it.
 */
package com.privovio.stockauthorityforum.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view in [onCreateView] comes from a [ViewBinding] created by [getViewBindingFactory].
 */
abstract class SupportViewBindingFragment<T : ViewBinding> : Fragment() {

    private var viewBinding: T? = null

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroy.
     */
    val binding: T
        get() = viewBinding!!

    abstract fun getViewBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves the root unattached, because the fragment manager adds the returned
        // view to the container itself.
        viewBinding = getViewBindingFactory()(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        viewBinding = null
        super.onDestroy()
    }
}
