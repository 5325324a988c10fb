/*
 * Base fragment whose subclass supplies an inflate function. onCreateView stores the resulting
 * binding and returns its root, and onDestroy clears it.
 */
package com.privovio.community_white_list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 *
 *  抽象 fragment ，用來代理 ViewBinding
 */
internal abstract class SupportViewBindingFragment<T : ViewBinding> : Fragment() {
    // 供子類實作，創造 ViewBinding
    abstract val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> T

    private var viewBinding: T? = null
    /**
     * The getter throws NullPointerException if read before onCreateView or after onDestroy.
     */
    val binding: T
        get() = viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves the view unattached, because the fragment manager adds the returned
        // root to the container itself.
        viewBinding = viewBindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        viewBinding = null
        super.onDestroy()
    }
}
