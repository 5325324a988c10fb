package com.privovio.android_linenrufuture.view.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content view is the [ViewBinding] that [viewBindingFactory] inflates.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    abstract val viewBindingFactory: (LayoutInflater) -> VB

    /**
     * Inflated on first access with the activity's layout inflater.
     */
    val binding: VB by lazy(LazyThreadSafetyMode.NONE) { viewBindingFactory(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
